/*
 * Checks CommonUtils helpers one at a time. getCallbackResult must build JSON that survives
 * awkward text, and getMap must read a JSON object or give an empty map. The null checks treat
 * null, empty, absent and null values as false, and meta-data reads give null when missing and
 * text for numbers. getObject gives null for a class that is not packaged.
 */
package com.zenrotra.cjmcommonsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.zenrotra.SdkTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

public class CommonUtilsTest extends SdkTestBase {

    @Test
    public void callbackResult_escapesTextForUnityAndJs() throws Exception {
        // The message mixes a double quote, a backslash, a newline, a script end tag and non-ASCII
        // text. The result must hold no raw newline and must still parse back to the same four
        // fields.
        String msg = "say \"hi\"\\ \n</script> 你好";
        String result = CommonUtils.getCallbackResult("close", "true", "id'1", msg);

        assertFalse(result.contains("\n"));
        JSONObject json = new JSONObject(result);
        assertEquals("close", json.getString("status"));
        assertEquals("true", json.getString("flag"));
        assertEquals("id'1", json.getString("id"));
        assertEquals(msg, json.getString("msg"));
    }

    @Test
    public void getMap_readsAJsonObjectAndGivesNothingForBadText() {
        Map<String, Object> expected = new HashMap<>();
        expected.put("coins", 5);
        expected.put("mode", "hard");
        assertEquals(expected, CommonUtils.getMap("{\"coins\":5,\"mode\":\"hard\"}"));
        // Text that is not JSON gives an empty map, not null.
        assertTrue(CommonUtils.getMap("coins=5").isEmpty());
    }

    @Test
    public void nullChecks() {
        // checkNullMethod is true only for a non-empty string.
        assertFalse(CommonUtils.checkNullMethod(null));
        assertFalse(CommonUtils.checkNullMethod(""));
        assertTrue(CommonUtils.checkNullMethod("a"));

        Map<String, Object> map = new HashMap<>();
        map.put("empty", null);
        map.put("full", new Object());
        // chechMapNull is false for a null map, an absent key and a key mapped to null; it is true
        // only for a present non-null value.
        assertFalse(CommonUtils.chechMapNull(null, "full"));
        assertFalse(CommonUtils.chechMapNull(map, "missing"));
        assertFalse(CommonUtils.chechMapNull(map, "empty"));
        assertTrue(CommonUtils.chechMapNull(map, "full"));
    }

    @Test
    public void metaData_missingIsNullAndANumberIsText() {
        Application app = RuntimeEnvironment.getApplication();
        // An int is put into the app's meta-data so the test can check that a number comes back as
        // its decimal text.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putInt("NUMBER", 12345);

        assertNull(CommonUtils.getMetaDataString(app, "MISSING"));
        assertEquals("12345", CommonUtils.getMetaDataString(app, "NUMBER"));
        // This value comes from the test manifest's meta-data.
        assertEquals("http://127.0.0.1:18089", CommonUtils.getMetaDataString(app, "CJMCOMMON_SERVER_URL"));
    }

    @Test
    public void getObject_isNullForAClassThatIsNotPackaged() {
        // A class missing from the classpath yields null rather than an exception.
        assertNull(CommonUtils.getObject("com.zenrotra.channel.CsjManager"));
        assertTrue(CommonUtils.getObject("com.zenrotra.channel.UMManager") instanceof com.zenrotra.channel.UMManager);
    }
}
