package kakz.vedioupload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.RadioButton;
import android.widget.TextView;

import kakz.stub.KakzServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PollTest extends AppTestBase {

	static String text(Poll poll, int id) {
		return ((TextView) poll.findViewById(id)).getText().toString();
	}

	@Test
	public void pollShowsTheQuestionAndTakesOneVote() {
		signIn();
		Poll poll = start(Poll.class);
		assertEquals("Which kind of video do you watch most?", text(poll, R.id.question_title));
		assertEquals("Comedy(0%)", text(poll, R.id.option_text1));
		assertEquals("Music(100%)", text(poll, R.id.option_text2));
		((RadioButton) poll.findViewById(R.id.option1)).setChecked(true);
		click(poll, R.id.vote_button);
		assertEquals("Thank you.", toast());
		assertEquals("Comedy(50%)", text(poll, R.id.option_text1));
		assertEquals("Music(50%)", text(poll, R.id.option_text2));

		poll = start(Poll.class);
		((RadioButton) poll.findViewById(R.id.option3)).setChecked(true);
		click(poll, R.id.vote_button);
		assertEquals("You have already voted.", toast());
		assertEquals("Comedy(50%)", text(poll, R.id.option_text1));
	}

	@Test
	public void voteNeedsAnOptionAndASignedInUser() {
		Poll poll = start(Poll.class);
		click(poll, R.id.vote_button);
		assertEquals("You are not signed in right now.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		answer(DialogInterface.BUTTON_NEGATIVE);
		signIn();
		poll = start(Poll.class);
		click(poll, R.id.vote_button);
		assertEquals("Please select an option to vote.", toast());
	}

	@Test
	public void failingServerAndInactiveAccountKeepThePollOpen() {
		signIn();
		Poll poll = start(Poll.class);
		KakzServer.down = true;
		((RadioButton) poll.findViewById(R.id.option1)).setChecked(true);
		click(poll, R.id.vote_button);
		assertEquals("Sorry ! we have some system problems.Please place your vote later.", toast());
		poll = start(Poll.class);
		assertEquals("", text(poll, R.id.question_title));

		KakzServer.down = false;
		poll.getSharedPreferences("login_prefrence", 0).edit().putString("email", "ian@example.com")
				.commit();
		start(Poll.class);
		assertEquals("Please verify you account.", toast());
	}
}
