/*
 * Holds one result string, read and written through its getter and setter.
 */
package kakz.vedioupload.utility;

public class RegistrationResponse {
	
	String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
