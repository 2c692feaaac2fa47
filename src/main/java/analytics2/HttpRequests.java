package analytics2;

import java.io.IOException;

import app.track2.AppContext;
import StringDecoder.StringDecoder;
import m.a0_2;
import m.h;
import m.j0_2;
import m.m_2;
import m.u_2;
import m.z_2;

public class HttpRequests {
    public static String getText(String url){
        String resp = null;
        try {
            m_2 client = new m_2();

            u_2 request = new u_2.a()
                    .o(url)
                    .l();

            try (z_2 response = client.f0(request).i0()) {
                if (!response.t()) {
                    throw new IOException(String.valueOf(response));
                }
                resp = response.v().e();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    EventTimer.reportFailure(AppContext.getAppContext(),StringDecoder.decode(new byte[]{}, "")+url+StringDecoder.decode(new byte[]{}, "")+e.getMessage());
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resp;
    }
    public static String postText(String url, String json){
        try {
            m_2 client = new m_2();
            a0_2 JSON = a0_2.b(StringDecoder.decode(new byte[]{}, ""));
            h body = h.d(JSON, json);

            u_2 request = new u_2.a()
                    .o(url).b(body)
                    .l();

            try (z_2 response = client.f0(request).i0()) {
                if (!response.t()) {
                    EventTimer.reportFailure(AppContext.getAppContext(),StringDecoder.decode(new byte[]{}, "")+url);
                    throw new IOException(StringDecoder.decode(new byte[]{}, "") + response);
                }
                return response.v().e();
            } catch (Exception e) {
                e.printStackTrace();
                EventTimer.reportFailure(AppContext.getAppContext(),StringDecoder.decode(new byte[]{}, "")+url+StringDecoder.decode(new byte[]{}, "")+e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static void getAsync(String url, j0_2 callback){
        try {
            m_2 client = new m_2();

            u_2 request = new u_2.a()
                    .o(url)
                    .l();

            client.f0(request).O0(callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getAsyncWithHeaders(String url, j0_2 callback) {
        try {
            String HEADER_USER_AGENT = StringDecoder.decode(new byte[]{}, "");

            a0_2 JSON = a0_2.b(StringDecoder.decode(new byte[]{}, ""));
            m_2 client = new m_2();
            m.a headers = new m.a.a_2().b();

            u_2 request = new u_2.a()
                    .o(url).b(headers)
                    .l();

            try  {
                client.f0(request).O0(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
