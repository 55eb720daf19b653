/*
 * Holds a single wechatId string, stored as given with no checks or normalisation.
 */
package net.zenderel.library.network.request.body.user;

public class WeChatBody {

    private String wechatId;

    public WeChatBody() {
    }

    public WeChatBody(String wechatId) {
        this.wechatId = wechatId;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }
}
