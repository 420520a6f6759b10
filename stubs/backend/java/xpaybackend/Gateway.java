package xpaybackend;

/**
 * Backend stand-in for this app's tests and start: the payment gateway that the app's checkout
 * WebView posts to. It is a billing service, so the stand-in's own gateway never takes money:
 * {@link #UNPAID} answers every checkout as not paid. Only test code may hand the server another
 * implementation through {@link BackendServer#setGateway(Gateway)}.
 */
public interface Gateway {

    /** The gateway that always answers "unpaid". */
    Gateway UNPAID = (txnRefId, amount) -> false;

    /**
     * Decides a checkout once, when the gateway page is posted or when the app asks for the status
     * of a checkout the gateway has not seen yet.
     *
     * @param txnRefId the app's transaction reference (xpaytxnrefid)
     * @param amount   the amount to collect, two decimals
     * @return true when the checkout was paid, false when it was not, null while the gateway still
     *         holds it (pending: the checkout stays undecided and the gateway is asked again)
     */
    Boolean paid(String txnRefId, String amount);
}
