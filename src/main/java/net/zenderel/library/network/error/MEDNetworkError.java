/*
 * Gson model of an API error body whose message field holds a numeric code; getRealMessage turns
 * the known codes into readable English text and leaves the raw fields untouched.
 */
package net.zenderel.library.network.error;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MEDNetworkError {
    @Expose
    @SerializedName("developerMessage")
    private String developerMessage;

    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getRealMessage() {
        // Integer.valueOf throws NumberFormatException for a null or non-numeric message, and that
        // exception propagates to the caller.
        int messageId = Integer.valueOf(getMessage());
        // Codes in the 20000s concern authorization tokens and those in the 21000s concern
        // accounts; e.g. "21004" returns "Password is wrong".
        if (messageId == 20001) {
            return "Authorization token is required";
        } else if (messageId == 20002) {
            return "Authorization token is not found or has expired";
        } else if (messageId == 20003) {
            return "Authorization token was tampered, validation failure";
        } else if (messageId == 20004) {
            return "Authorization does not match to the operation";
        } else if (messageId == 20005) {
            return "Reset password token is not found or has expires";
        } else if (messageId == 21001) {
            return "Email already exists";
        } else if (messageId == 21002) {
            return "User is already deleted";
        } else if (messageId == 21003) {
            return "Email is not found";
        } else if (messageId == 21004) {
            return "Password is wrong";
        } else if (messageId == 21005) {
            return "Beta-user. Need to reset password.";
        }
        // Any numeric code not listed, such as 20006 or 0, falls through to "Unknown".
        return "Unknown";
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public void setDeveloperMessage(String developerMessage) {
        this.developerMessage = developerMessage;
    }
}
