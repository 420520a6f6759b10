/*
 * Shows a voucher's progress as a vertical list of steps. onCreate sets the layout and binds the
 * views. It then sets up a toolbar whose up arrow acts as back, and fills the step view with a
 * fixed list of ten texts after a delay. As a voucher view contract, it shows the progress bar on
 * loading and hides it on error or completion, and also shows the message on error through
 * Utils.showError.
 */
package com.renmetro.xpaylife.view.vouchers;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyachi.stepview.VerticalStepView;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.VoucherList;
import com.renmetro.xpaylife.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class VoucherProgressActivity extends AppCompatActivity implements VoucherContract.ViewContract {

    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.step_view)
    VerticalStepView stepView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_progress);
        // Binding looks the ids up in the window's views, so it must follow setContentView.
        ButterKnife.bind(this);

        setToolbar();

        // The Handler takes the looper of the thread running onCreate, the main thread, so
        // setStepView runs there about 1500 ms later.
        new Handler().postDelayed(this::setStepView, 1500);
    }

    private void setToolbar() {
        setTitle(getString(R.string.voucher_progress));
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these two
        // lines must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setStepView() {
        // Step texts appear in insertion order, the first added being the top step.
        List<String> list = new ArrayList<>();
        list.add("接已提交定案，等待系统确认");
        list.add("您的商品需要从外地调拨，我们会尽快处理，请耐心等待");
        list.add("您的订单已经进入亚洲第一仓储中心1号库准备出库");
        list.add("您的订单预计6月23日送达您的手中，618期间促销火爆，可能影响送货时间，请您谅解，我们会第一时间送到您的手中");
        list.add("您的订单已打印完毕");
        list.add("您的订单已拣货完成");
        list.add("扫描员已经扫描");
        list.add("打包成功");
        list.add("配送员【张三】已出发，联系电话【130-0000-0000】，感谢您的耐心等待，参加评价还能赢取好多礼物哦");
        list.add("感谢你在京东购物，欢迎你下次光临！");
        // With ten texts, list.size() - 2 passes 8 as the completing position; adding or removing
        // texts shifts it along with the list.
        stepView.setStepsViewIndicatorComplectingPosition(list.size() - 2) //设置完成的步数
                .reverseDraw(false)
                .setStepViewTexts(list) //总步骤
                .setLinePaddingProportion(0.85f)
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this, android.R.color.white))//设置StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this, R.color.uncompleted_text_color))//设置StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(this, android.R.color.white))//设置StepsView text完成线的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(this, R.color.uncompleted_text_color))//设置StepsView text未完成线的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(this, R.drawable.attention));//设置StepsViewIndicator AttentionIcon
    }

    @Override
    public void onLoading() {
        // Shown when the presenter subscribes to a request and hidden again by onShowError or
        // onComplete.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String message) {
        // In the presenter a failed request ends with this call and no onComplete, so the bar must
        // be hidden here as well.
        mProgressBar.setVisibility(View.GONE);
        Utils.showError(this, message);
    }

    @Override
    public void onComplete() {
        // Also runs after a response with a false status, following onShowError, so hiding an
        // already hidden bar must be harmless.
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onVoucherListResponse(StatusResponse response) {

    }

    @Override
    public void onVoucherDetailsResponse(VoucherList response) {

    }

    @Override
    public void onConsumerVouchersResponse(StatusResponse response) {

    }

    @Override
    public void onEnrollConsumerResponse(StatusResponse response) {

    }

    @Override
    public void onRewardsListResponse(StatusResponse response) {

    }

    @Override
    public void onRewardDetailsResponse(StatusResponse response) {

    }

    @Override
    public void onRewardScratchedResponse(StatusResponse response) {

    }
}
