/*
 * Holds one app-wide config payload in an eagerly created single instance and answers reads from
 * it, falling back to fixed defaults or to app storage when no payload has been set. setConfig
 * stores the payload and, only while the stored country is still empty, saves the payload's
 * session country so getStoredCountry has something to return before any later payload arrives.
 */
package ads2;

import android.text.TextUtils;

import com.britelix.inmobi.sdk.ads.AdExecutor;
import com.britelix.inmobi.sdk.ads.UrlFormatter;

import api.model.DataResponse;
import app.device.AppUtil;

public class AdConfigHolder {
    private static AdConfigHolder instance = new AdConfigHolder();

    private DataResponse.Payload config;

    public static AdConfigHolder getInstance(){
        return instance;
    }

    public DataResponse.Payload getConfig(){
        return config;
    }

    public long getConfigTime(){
        // Zero means no payload has been set yet.
        return config != null ? getConfig().updatedAt : 0;
    }

    public String getConfigVersion(){
        return config != null ? getConfig().title : "";
    }

    public DataResponse.Options getSettings(){
        // Null when either the payload or its summary is missing.
        if (config != null){
            if (config.summary != null){
                return config.summary;
            }
        }
        return null;
    }

    public void setConfig(DataResponse.Payload config){
        // The payload is assigned first, so it stays set even if the country lookup or save below
        // throws, for example on a null payload or session; the exception is only printed.
        try {
            this.config = config;
            //save country if not stored
            String country = AppUtil.getString(AdExecutor.getContext(), z.a.a(new byte[]{}, ""), "");
            if (TextUtils.isEmpty(country)){
                AppUtil.saveString(AdExecutor.getContext(), z.a.a(new byte[]{}, ""), config.session.country);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    public String getStoredCountry(){
        // A live payload's country takes precedence over the stored value.
        if (config != null){
            return config.session.country;
        }
        return  AppUtil.getString(AdExecutor.getContext(), z.a.a(new byte[]{}, ""), "");
    }

    public String getPolicyUrl(){
        // Without attributes the fixed default URL is returned.
        if (config != null && config.attributes != null) {
            return UrlFormatter.getInstance().format(config.attributes);
        }
        //return default
        return z.a.a(new byte[]{}, "");
    }
}
