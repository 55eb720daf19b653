/*
 * The local user record in Realm, under a random int key. It holds the cloud uid, names, email,
 * wechat and facebook strings, and the JWT id and token. It also holds sex, birthday, height and
 * weight, a login flag, creation and last-active times, and a terms-privacy flag with its
 * acceptance time.
 */
package net.zenderel.models.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class User extends RealmObject {

    @PrimaryKey
    private int id;
    private String uid;
    private String firstName;
    private String lastName;
    private String userEmail;
    private String wechat;
    private String facebook;
    private String jwtId;
    /**
     * There is a getter but no setter for jwtToken; the test writes it through reflection.
     */
    private String jwtToken;
    /**
     * sex is a plain int with no range check, and its codes are not defined in this class.
     */
    private int sex;
    private long birthday;
    private double height;
    private double weight;
    private boolean isLogin;
    private long createdDate;
    private long lastActive;
    private boolean termsPrivacy;
    /**
     * Kept beside termsPrivacy but set separately; setTermsPrivacy does not update it.
     */
    private long acceptedTerms;

    public User() {
        // Random non-negative key; for example, random() of 0.75 gives floor(1610612735.25) =
        // 1610612735.
        this.id = (int) Math.floor(Math.random() * Integer.MAX_VALUE);
        // 0 and -1 mean "not chosen yet" (UserInfoActivity tests for them).
        birthday = 0;
        height = -1;
        weight = -1;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Sets the flag only; nothing here checks the uid or token first.
     */
    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getWechat() {
        return wechat;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public double getHeight() {
        return height;
    }

    /**
     * Setters store any value, including -1 or other negatives; no range is checked here.
     */
    public void setHeight(double height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public long getLastActive() {
        return lastActive;
    }

    public void setLastActive(long lastActive) {
        this.lastActive = lastActive;
    }

    public boolean isTermsPrivacy() {
        return termsPrivacy;
    }

    public void setTermsPrivacy(boolean termsPrivacy) {
        this.termsPrivacy = termsPrivacy;
    }

    public long getAcceptedTerms() {
        return acceptedTerms;
    }

    public void setAcceptedTerms(long acceptedTerms) {
        this.acceptedTerms = acceptedTerms;
    }
}
