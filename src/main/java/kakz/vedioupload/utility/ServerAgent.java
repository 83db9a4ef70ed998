/*
 * Fetches a URL with an HTTP GET and returns the body as one string. SendServerRequest reads the
 * body line by line, joins the lines without separators and turns each "&#47;" entity back into
 * "/". It logs the result and keeps it in the response field as well as returning it.
 */
package kakz.vedioupload.utility;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ServerAgent{
	
	 private String response; // the response from server
	 
	/**
	 * Call SendServerRequest(String url) when to fetch the data
	 * from internet.
	 * @param url
	 * @throws Exception
	 */
		public String SendServerRequest(String url) throws Exception{
			BufferedReader in = null;
			try
			{	
				HttpClient client = new DefaultHttpClient();
				URI website = new URI(url);
				HttpGet request = new HttpGet();
				request.setURI(website);
				// Errors from execute, such as no network, propagate unchanged; only a malformed
				// URL, e.g. one containing a space, is rethrown with a new message.
				HttpResponse response = client.execute(request);
				in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			}
			catch(URISyntaxException e)
			{
				throw new URISyntaxException( "White Space it not allowed", "" );
			}
			try
			{
				StringBuffer sb = new StringBuffer("");
				String line = "";
				// Line breaks are dropped, so a body of "a" and "b" on two lines comes back as
				// "ab".
				while ((line = in.readLine()) != null) 
				  {
				    sb.append(line);
				  }
				in.close();
				response = sb.toString().replaceAll("&#47;", "/");
				Log.e("****************",""+response);
			}
			finally{
				if(in!=null)
				{
					// A failure while closing is rethrown, with a fixed message for each listed
					// exception type.
					try
					{
						in.close();
						Log.e("*******in the loop*********",""+response);
					} catch (NullPointerException e) {
						throw new NullPointerException("Null Value are not allowed");
					} catch (NumberFormatException e) {
						throw new NumberFormatException("Enter Correct number");
					} catch (UnknownHostException ex) {
						throw new UnknownHostException("Network unavailable ! Please check Network Connection");
					} catch (RuntimeException e) {
						throw new RuntimeException("Check URL");
					} catch (Exception e) {
						throw e;
					}
				}
			}
			return response;
		}
}
