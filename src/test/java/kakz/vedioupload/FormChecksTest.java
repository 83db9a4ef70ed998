/*
 * Submits each form with one more field filled each time and checks the toast for the first
 * missing or invalid field. This shows the order of the checks and their limits. Login checks
 * email, then password; registration checks six fields with a 6 to 20 character password and a
 * matching confirmation. Forgot-password needs a valid email, and upload needs a 4 to 60 character
 * title, a description, a category and accepted terms.
 */
package kakz.vedioupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

/** Each form refuses an empty field with its own message and sends nothing. */
public class FormChecksTest extends AppTestBase {

	@Test
	public void loginNeedsEmailAndPassword() {
		LoginHomeActivity login = start(LoginHomeActivity.class);
		click(login, R.id.login);
		assertEquals(" Email can't be left blank.", toast());
		// A value with no dot after the @ fails the format check, which runs only once the field
		// is not blank.
		type(login, R.id.emailText, "ann@example");
		click(login, R.id.login);
		assertEquals("Please enter valid Email.", toast());
		type(login, R.id.emailText, "ann@example.com");
		click(login, R.id.login);
		assertEquals(" Password can't be left blank.", toast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void registerChecksEveryField() {
		NewRegistrationActivity reg = start(NewRegistrationActivity.class);
		click(reg, R.id.newRegisterationButton);
		assertEquals(" First Name field can't be left blank.", toast());
		type(reg, R.id.firstName, "Cy");
		click(reg, R.id.newRegisterationButton);
		assertEquals(" Last Name field can't be left blank.", toast());
		type(reg, R.id.lastName, "Doe");
		click(reg, R.id.newRegisterationButton);
		assertEquals("Email field can't be left blank.", toast());
		type(reg, R.id.newEmailText, "cy@example.com");
		click(reg, R.id.newRegisterationButton);
		assertEquals(" Password field can't be left blank.", toast());
		// Three characters is under the six-character minimum; "secret12", with eight, passes.
		type(reg, R.id.newPassword, "abc");
		click(reg, R.id.newRegisterationButton);
		assertEquals("Password must be between 6 to 20 characters.", toast());
		type(reg, R.id.newPassword, "secret12");
		click(reg, R.id.newRegisterationButton);
		assertEquals("Confirm password field can't be left blank.", toast());
		// Differs from the password by one character.
		type(reg, R.id.confirmNewPassword, "secret13");
		click(reg, R.id.newRegisterationButton);
		assertEquals("Please enter the same Password.", toast());
		assertNull(shadowOf(reg).getNextStartedActivity());
	}

	@Test
	public void forgotPasswordNeedsAValidEmail() {
		ForgetPasswordActivity forgot = start(ForgetPasswordActivity.class);
		click(forgot, R.id.submitButton);
		assertEquals(" Email can't be left blank.", toast());
		type(forgot, R.id.forgotemail, "not an email");
		click(forgot, R.id.submitButton);
		assertEquals("Please enter valid email.", toast());
	}

	@Test
	public void uploadFormChecksTitleDescriptionCategoryAndTerms() {
		VideoUploadActivity upload = start(VideoUploadActivity.class);
		click(upload, R.id.Upload);
		assertEquals("Please enter the title for the video.", toast());
		// Three characters, one below the minimum of four; "My clip" has seven.
		type(upload, R.id.titleText, "abc");
		click(upload, R.id.Upload);
		assertEquals("Title must be between 4 to 60 charatcters.", toast());
		type(upload, R.id.titleText, "My clip");
		click(upload, R.id.Upload);
		assertEquals("Please enter the description for the video.", toast());
		type(upload, R.id.descriptionText, "A clip");
		click(upload, R.id.Upload);
		assertEquals("Please select the category for the video.", toast());
		((android.widget.Spinner) upload.findViewById(R.id.programTextView)).setSelection(2);
		click(upload, R.id.Upload);
		assertEquals("Please accept the Terms and Conditions.", toast());
		assertNull(shadowOf(upload).getNextStartedActivity());
	}

	@Test
	public void loginActivityShowsTheRegistrationForm() {
		// LoginActivity shows the registration form, so the test only checks that its fields are
		// present.
		LoginActivity a = start(LoginActivity.class);
		assertNotNull(a.findViewById(R.id.newRegisterationButton));
		assertNotNull(a.findViewById(R.id.confirmNewPassword));
	}
}
