package c.g.d.b0.t;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for a config container: a JSON object of values; nothing else is kept. */
public class k {
    public final JSONObject a;

    public k(JSONObject a, Object b, Object c, Object d) throws JSONException {
        this.a = new JSONObject(a.toString());
    }

    public static b_2 a() {
        return new b_2();
    }

    public static class b_2 {
        public JSONObject a = new JSONObject();
        public Object b;
        public Object c_4;
        public Object d;
    }
}
