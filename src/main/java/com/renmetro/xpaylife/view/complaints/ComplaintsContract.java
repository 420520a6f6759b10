/*
 * Declares the two halves of the complaints screen's view/presenter contract. The presenter
 * interface lists the requests the screen can start, and the view interface lists the callbacks
 * that deliver each successful result back. Neither nested interface has an access modifier, so
 * only types in this package can implement or refer to them.
 */
package com.renmetro.xpaylife.view.complaints;

import com.renmetro.xpaylife.model.pojo.ComplaintsRequestBody;
import com.renmetro.xpaylife.model.pojo.LoadBillersDataResponse;
import com.renmetro.xpaylife.model.pojo.LoadCategoryDataResponse;
import com.renmetro.xpaylife.model.pojo.RegisterComplaintsResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

public class ComplaintsContract {


    /**
     * Callbacks receive the parsed server response. The register, status and history results all
     * share RegisterComplaintsResponse, so one object type serves three different results.
     */
    interface ViewContract extends BaseView {

        void onLoadComplaintTypeResponse(StatusResponse statusResponse);

        void onLoadCategoryDataResponse(LoadCategoryDataResponse response);

        void onLoadParticipationTypeResponse(StatusResponse statusResponse);

        void onBillersDataResponse(LoadBillersDataResponse response);

        void onLoadDispositionListResponse(StatusResponse statusResponse);

        void onRegisterBBPSComplaintResponse(RegisterComplaintsResponse complaintsResponse);

        void onGetBBPSComplaintStatusResponse(RegisterComplaintsResponse complaintsResponse);

        void onTxnHistoryResponse(StatusResponse statusResponse);

        void onGetBBPSComplaintHistoryResponse(RegisterComplaintsResponse complaintsResponse);

    }

    /**
     * Arguments are the plain identifiers or request bodies that the presenter forwards to the
     * network service.
     */
    interface PresenterContract extends BasePresenter {

        void loadComplaintType();

        void loadCategoryData();

        void loadParticipationType(String categoryId);

        void getBillersData(String categoryName, String deviceLocation, String servicePartnerId);

        void loadDispositionList(String billerId);

        void registerBBPSComplaint(ComplaintsRequestBody complaintsRequestBody);

        void getBBPSComplaintStatus(ComplaintsRequestBody complaintsRequestBody);

        void getTxnHistory();

        void getBBPSComplaintHistory(ComplaintsRequestBody complaintsRequestBody);
    }
}
