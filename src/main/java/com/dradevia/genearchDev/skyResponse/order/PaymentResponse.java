/*
 * Response for the payment step. It adds four things to GlobalSkyResponse: a status message, the
 * order being paid, a default payment plugin and the list of available plugins.
 */
package com.dradevia.genearchDev.skyResponse.order;

import com.dradevia.genearchDev.skyResponse.GlobalSkyResponse;

import java.util.List;

public class PaymentResponse extends GlobalSkyResponse {

    /**
     * defaultPaymentPlugin : weixin
     * message : {"code":0,"name":"pay_state"}
     * order :
     * paymentPlugins : [{"isEnabled":true,"isOrderEnabled":true,"logo":"/upload/image/pay/zhifubao.png","name":"alipay","paymentPluginId":"alipay","timeout":254},{"isEnabled":true,"isOrderEnabled":true,"logo":"/upload/image/pay/weixin.png","name":"weixin","paymentPluginId":"weixin","timeout":254}]
     */

    private MessageBean message;
    /**
     * Reuses Order, so the countdown and fee-sum helpers work on the order returned here; in the
     * sample this field is empty.
     */
    private Order order;
    private PaymentPluginsBean defaultPaymentPlugin;
    /**
     * In the sample, each plugin entry carries enable flags, a logo path, a name, a plugin ID and
     * a timeout.
     */
    private List<PaymentPluginsBean> paymentPlugins;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public PaymentPluginsBean getDefaultPaymentPlugin() {
        return defaultPaymentPlugin;
    }

    public void setDefaultPaymentPlugin(PaymentPluginsBean defaultPaymentPlugin) {
        this.defaultPaymentPlugin = defaultPaymentPlugin;
    }

    public List<PaymentPluginsBean> getPaymentPlugins() {
        return paymentPlugins;
    }

    public void setPaymentPlugins(List<PaymentPluginsBean> paymentPlugins) {
        this.paymentPlugins = paymentPlugins;
    }
}
