/*
 * Carries an email and an export flag. The email is lower-cased with the default locale when it is
 * stored.
 */
package net.zenderel.library.network.request.body.user;

public class AnonymizeBody {
	private String email;
	private boolean export;

	public AnonymizeBody() {
	}

	public AnonymizeBody(String email, boolean export) {
		if (email != null) {
			this.email = email.toLowerCase();
		}
		this.export = export;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		// A null email is ignored, so it never clears a previously stored address.
		if (email != null) {
			this.email = email.toLowerCase();
		}
	}

	public boolean isExport() {
		return export;
	}

	public void setExport(boolean export) {
		this.export = export;
	}
}
