/*
 * User fields for a request body, each filled only through its own setter; any field never set
 * stays null.
 */
package net.zenderel.library.network.request.body.user;

import java.util.Date;

// Boxed fields: Gson leaves out the ones never set, so a partial update keeps the others.
public class UserBody {

    private String firstName;
    private String lastName;
    private String email;
    private Integer height;
    private Integer weight;
    private Integer sex;
    private String wechatId;
    /**
     * The birthday is a plain String, so its format is whatever the caller supplies, while
     * acceptedConditionsDate is a Date.
     */
    private String birthday;
    private Boolean agreedOnTermsAndPrivacy;
    private Date acceptedConditionsDate;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The setters take primitives, which are autoboxed, so a numeric or boolean field can't be set
     * back to null through this class once it has been set.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAgreedOnTermsAndPrivacy(boolean agreedOnTermsAndPrivacy) {
        this.agreedOnTermsAndPrivacy = agreedOnTermsAndPrivacy;
    }

    public void setAcceptedConditionsDate(Date acceptedConditionsDate) {
        this.acceptedConditionsDate = acceptedConditionsDate;
    }
}
