/*
 * Pairs the kiosk screen's presenter, which starts a kiosk-list request, with the view that
 * receives the list response.
 */
package com.renmetro.xpaylife.view.kiosk;

import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

public class KioskContract {


    interface PresenterContract extends BasePresenter {
        void getKioskList();
    }

    interface ViewContract extends BaseView {
        void onKioskListResponse(StatusResponse response);
    }

}
