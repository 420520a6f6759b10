/*
 * Declares the two sides of the earnings screens' presenter pattern. The presenter side lists the
 * requests, and the view side lists one callback per response, each carrying a
 * StatusResponseMerchant. EarningsActivity implements the view side and calls getCategoryEarnings.
 * Loading and error callbacks come from BaseView, not from this contract.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import com.renmetro.xpaylife.model.marchantpojo.CommissionBody;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

public class EarningsContract {

    /**
     * Both interfaces are package-private, so only code in this package can implement or call
     * them.
     */
    interface ViewContract extends BaseView {

        void onDigitalServicesResponse(StatusResponseMerchant response);

        void onBillCycleResponse(StatusResponseMerchant response);

        void onSetBillCycleResponse(StatusResponseMerchant response);

        void onMerchantBonusNetworkResponse(StatusResponseMerchant response);

        void onCommissionListResponse(StatusResponseMerchant response);

        void onCommissionByCommissionResponse(StatusResponseMerchant response);

        void onCommissionPopUpResponse(StatusResponseMerchant response);

        void onEarningsResponse(StatusResponseMerchant response);

        void onBillCategoryEarningsResponse(StatusResponseMerchant response);

        void onCategoryEarningsResponse(StatusResponseMerchant response);
    }

    interface PresenterContract extends BasePresenter {

        void getDigitalServices(String userId);

        void getBillingCycle();

        void setBillingCycle(String billingCycle);

        void getMerchantBonusNetwork();

        void getCommissionList();

        void getCommissionListByCategory(String category);

        void getCommissionPopUp(String userId);

        void getEarnings(String category, String billingCycle);

        void getBillCategoryEarnings(CommissionBody body);

        void getCategoryEarnings(String userId);
    }
}
