package kakz.vedioupload;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class TweetsTest extends AppTestBase {

	@Test
	public void listsTheFetchedTweetsNewestFirst() {
		TweetsActivity tweets = start(TweetsActivity.class);
		ListView list = (ListView) tweets.findViewById(R.id.videoListView);
		assertEquals(5, list.getAdapter().getCount());
		TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title);
		assertEquals("The harbour walk is our most rated video.", first.getText().toString());
		assertEquals("Thank you for two thousand uploads this month!", list.getAdapter().getItem(4));
	}
}
