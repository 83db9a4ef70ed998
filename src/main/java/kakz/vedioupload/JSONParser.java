/*
 * Fetches a URL's response body with a new ServerAgent on each call and parses it as a JSON array
 * or object; parse errors come out as the thrown Exception.
 */
package kakz.vedioupload;

import kakz.vedioupload.utility.ServerAgent;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches a URL through ServerAgent and parses the answer as JSON.
 */
public class JSONParser {

	public JSONArray getJSONFromUrl(String url) throws Exception {
		return new JSONArray(new ServerAgent().SendServerRequest(url));
	}

	public JSONObject getJSONObjectFromUrl(String url) throws Exception {
		return new JSONObject(new ServerAgent().SendServerRequest(url));
	}
}
