/*
 * Holds one poll's question, an option and its percentage as text; only the question can be read
 * back.
 */
package kakz.vedioupload.utility;

public class PollBean {

	String question, option, percentage;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setOption(String option) {
		this.option = option;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}
}
