/*
 * User profile as sent by the server: id, email and name strings, birthday as text, weight and
 * height, a sex code, a privacy flag and the date conditions were accepted.
 */
package net.zenderel.library.network.response.body.med;

import java.util.Date;

public class UserResponse {

    private String id;
    private String email;
    private String firstName;
    private String lastName;
    private String birthday;
    /**
     * Weight and height are boxed Doubles that stay null unless set, whereas sex and agreedPrivacy
     * default to 0 and false.
     */
    private Double weight;
    private Double height;
    private int sex;
    private boolean agreedPrivacy;
    private Date acceptedConditionsDate;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getBirthday() {
        return birthday;
    }

    public Double getWeight() {
        return weight;
    }

    public Double getHeight() {
        return height;
    }

    public int getSex() {
        return sex;
    }

    public boolean isAgreedPrivacy() {
        return agreedPrivacy;
    }

    public Date getAcceptedConditionsDate() {
        return acceptedConditionsDate;
    }
}
