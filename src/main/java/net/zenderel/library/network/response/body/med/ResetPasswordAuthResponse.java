/*
 * Empty response body type; a reply mapped onto it keeps no fields.
 */
package net.zenderel.library.network.response.body.med;

public class ResetPasswordAuthResponse {
}
