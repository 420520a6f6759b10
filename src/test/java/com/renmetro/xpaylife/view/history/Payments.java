package com.renmetro.xpaylife.view.history;

import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.networking.XbillpayService;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;

import xpaybackend.BackendServer;

/** Records DTH payments the way the app's checkout does: PaymentProcess, PaymentValidation, BillProcess. */
public final class Payments {
    private Payments() {
    }

    /** Pays `count` DTH bills as the logged-in user; the gateway answers paid when `paid`. Returns the last txn id. */
    public static String payDth(BackendServer server, int count, boolean paid) {
        server.setGateway((txn, amount) -> paid);
        XbillpayService service = RetrofitClient.getXbillpayService();
        String id = null;
        for (int i = 0; i < count; i++) {
            PayRequestBody pay = new PayRequestBody();
            pay.setBillerId("STARDTH000NAT1");
            pay.setConsumerParams("Subscriber ID:12345678" + (10 + i));
            pay.setBillamt(String.valueOf(200 + i));
            pay.setBbpsccf_charge("0");
            pay.setPgtype("AND");
            id = service.getPayRequest(pay).blockingFirst().getTxnId();
            PayRequestBody check = new PayRequestBody();
            check.setxPayTxnRefId(id);
            service.billProcess(service.checkTxnStatus(check).blockingFirst()).blockingFirst();
        }
        return id;
    }

    /** Pays one prepaid recharge of 199 to 9876543210 (Orbit Telecom, Delhi NCR), paid at the gateway. */
    public static String payPrepaid(BackendServer server) {
        server.setGateway((txn, amount) -> true);
        XbillpayService service = RetrofitClient.getXbillpayService();
        PayRequestBody pay = new PayRequestBody();
        pay.setConsumerNo("9876543210");
        pay.setBillerName("Orbit Telecom");
        pay.setLocation("Delhi NCR");
        pay.setAdditonalParam1("prepaid");
        pay.setBillamt("199");
        String id = service.getPayRequest(pay).blockingFirst().getTxnId();
        PayRequestBody check = new PayRequestBody();
        check.setxPayTxnRefId(id);
        service.billProcess(service.checkTxnStatus(check).blockingFirst()).blockingFirst();
        return id;
    }
}
