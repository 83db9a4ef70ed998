/*
 * Runs the login, guest, registration and forgot-password flows against KakzServer. It checks the
 * latest toast, the screen each activity starts next and the calls the server logged. The fixtures
 * are set up so Ann logs in with secret12, Ian's account is unverified, and a new registration
 * stays unverified.
 */
package kakz.vedioupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import java.util.Collections;

import kakz.stub.KakzServer;

import org.junit.Test;

public class AccountTest extends AppTestBase {

	/**
	 * Fills in and submits LoginHomeActivity's form; click idles the looper, so the server's
	 * answer and its toast are in place on return.
	 */
	static LoginHomeActivity logIn(String email, String password) {
		LoginHomeActivity login = start(LoginHomeActivity.class);
		type(login, R.id.emailText, email);
		type(login, R.id.passwordText, password);
		click(login, R.id.login);
		return login;
	}

	@Test
	public void logInOpensTheUploadScreenWithTheUsersName() {
		LoginHomeActivity login = logIn("ann@example.com", "secret12");
		assertEquals("Login successful.", toast());
		VideoUploadActivity upload = follow(login, VideoUploadActivity.class);
		// A registered login passes registerUser to the upload screen as the "loginstatus" extra.
		assertEquals("registerUser", upload.getIntent().getStringExtra("loginstatus"));
		assertEquals("Ann Lee", ((TextView) upload.findViewById(R.id.UserName)).getText().toString());
	}

	@Test
	public void logInAnswersForWrongPasswordAndInactiveAccount() {
		LoginHomeActivity login = logIn("ann@example.com", "wrong-one");
		assertEquals("Invalid Email/Password", toast());
		// A refused login starts no other screen.
		assertNull(shadowOf(login).getNextStartedActivity());
		logIn("ian@example.com", "secret12");
		assertEquals("Please verify you account.", toast());
	}

	@Test
	public void olderLoginScreenLogsInToo() {
		HomeActivity home = start(HomeActivity.class);
		type(home, R.id.emailText, "ann@example.com");
		type(home, R.id.passwordText, "secret12");
		click(home, R.id.login);
		assertEquals("Login successfully.", toast());
		// Exactly one login request reaches KakzServer, whose call log starts fresh in each test.
		assertEquals(1, Collections.frequency(KakzServer.calls, "login"));
		assertEquals(VideoUploadActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void guestUploadsAsGuest() {
		LoginHomeActivity login = start(LoginHomeActivity.class);
		click(login, R.id.anonymousButton);
		VideoUploadActivity upload = follow(login, VideoUploadActivity.class);
		assertEquals("Guest", ((TextView) upload.findViewById(R.id.UserName)).getText().toString());
	}

	static NewRegistrationActivity register(String email) {
		NewRegistrationActivity reg = start(NewRegistrationActivity.class);
		type(reg, R.id.firstName, "Cy");
		type(reg, R.id.lastName, "Doe");
		type(reg, R.id.newEmailText, email);
		type(reg, R.id.newPassword, "secret12");
		type(reg, R.id.confirmNewPassword, "secret12");
		click(reg, R.id.newRegisterationButton);
		return reg;
	}

	@Test
	public void registerAnswersForNewAndExistingEmail() {
		NewRegistrationActivity reg = register("cy@example.com");
		assertEquals("Registered succesfully. Please check your Email and verify you Account.", toast());
		assertEquals(LoginHomeActivity.class.getName(),
				shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
		// A newly registered account cannot log in until it is verified.
		logIn("cy@example.com", "secret12");
		assertEquals("Please verify you account.", toast());
		// Registering the same email a second time is refused.
		register("cy@example.com");
		assertEquals("Email already exits.", toast());
	}

	@Test
	public void forgotPasswordAnswers() {
		String[] emails = { "ann@example.com", "nobody@example.com", "ian@example.com" };
		String[] toasts = { "Please check your e-mail account for the password link.",
				"We do not have this email registered with us.", "Please verify your Account." };
		// Each email gets a fresh screen, and the answers pair up by index: known, unknown, then
		// unverified.
		for (int i = 0; i < emails.length; i++) {
			ForgetPasswordActivity forgot = start(ForgetPasswordActivity.class);
			type(forgot, R.id.forgotemail, emails[i]);
			click(forgot, R.id.submitButton);
			assertEquals(toasts[i], toast());
		}
		// All three submissions reach the server, so each answer comes from the server rather than
		// from a local check.
		assertEquals(3, Collections.frequency(KakzServer.calls, "forgotpassword"));
	}
}
