package com.renmetro.xpaylife.view.vouchers;

import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.VoucherBody;
import com.renmetro.xpaylife.model.pojo.VoucherList;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

/**
 * Pairs each voucher and reward request of VoucherPresenter with the view callback that receives
 * its result. The interfaces are public because Kotlin screens implement the view side.
 */
public class VoucherContract {

    public interface PresenterContract extends BasePresenter {
        void getVoucherList(VoucherBody voucherBody);

        void getVoucherDetails(VoucherBody voucherBody);

        void getConsumerVouchers(VoucherBody voucherBody);

        void enrollConsumer(VoucherBody voucherBody);

        /**
         * The page number is sent as the offset.
         */
        void getRewardsList(int offset);

        void getRewardDetails(String couponId);

        void rewardScratched(String couponId);
    }

    /**
     * VoucherPresenter calls these only when the response status is true. A false status goes to
     * onShowError.
     */
    public interface ViewContract extends BaseView {
        void onVoucherListResponse(StatusResponse response);

        void onVoucherDetailsResponse(VoucherList response);

        void onConsumerVouchersResponse(StatusResponse response);

        void onEnrollConsumerResponse(StatusResponse response);

        void onRewardsListResponse(StatusResponse response);

        void onRewardDetailsResponse(StatusResponse response);

        void onRewardScratchedResponse(StatusResponse response);
    }
}
