/*
 * Tests three top-level Kotlin functions, called from Java through JsonBodyUtilsKt.
 * jsonResponseConverter wraps a JSONObject parser as a Retrofit converter, jsonObjectToMap turns a
 * JSONObject into nested Java maps and lists, and mapToJsonString writes a map as a JSON string,
 * which the test reads back with JSONObject.
 */
package app.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.json.JSONObject;
import org.junit.Test;

/** The JSON bodies of the REST calls: responses parsed into models, models written as maps. */
public class JsonBodiesTest {
    @Test
    public void responseBodyIsParsedThroughTheModelsParser() throws Exception {
        // The lambda receives the parsed JSONObject. optString gives "" for an absent key, so only
        // the body's value can produce "abc".
        retrofit2.Converter<ResponseBody, String> converter =
                JsonBodyUtilsKt.jsonResponseConverter(json -> json.optString("token"));
        ResponseBody body = ResponseBody.create("{\"token\":\"abc\"}", MediaType.get("application/json"));
        assertEquals("abc", converter.convert(body));
        // Malformed JSON gives null rather than an exception.
        assertNull(converter.convert(ResponseBody.create("not json", null)));
    }

    @Test
    public void nestedJsonBecomesMapsAndLists() throws Exception {
        Map<String, Object> map = JsonBodyUtilsKt.jsonObjectToMap(
                new JSONObject("{\"a\":1,\"b\":{\"c\":[1,{\"d\":\"e\"}]}}"));
        // Numbers stay Integer, so the boxed 1 equals the stored value.
        assertEquals(1, map.get("a"));
        List<?> list = (List<?>) ((Map<?, ?>) map.get("b")).get("c");
        // Conversion reaches inside arrays: the object in the array becomes a map, compared
        // element by element.
        assertEquals(Arrays.asList(1, java.util.Collections.singletonMap("d", "e")), list);
    }

    @Test
    public void mapIsWrittenAsJson() throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("email_token", "t1");
        map.put("count", 2);
        // Reading the string back checks that it is valid JSON and that string and number values
        // keep their types.
        JSONObject json = new JSONObject(JsonBodyUtilsKt.mapToJsonString(map));
        assertEquals("t1", json.getString("email_token"));
        assertEquals(2, json.getInt("count"));
    }
}
