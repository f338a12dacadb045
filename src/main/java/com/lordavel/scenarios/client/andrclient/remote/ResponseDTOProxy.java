/*
 * ResponseDTO subclass that keeps the response data as a raw JSON string. getData parses sData
 * into the inherited map only when that map is null or empty, stores the result with setData and
 * then returns what the superclass holds.
 */
package com.lordavel.scenarios.client.andrclient.remote;

import com.lordavel.scenarios.client.andrclient.utils.Utils;
import com.lordavel.scenarios.common.base.entity.ResponseDTO;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Parses the raw data string lazily on first access.
 */
public class ResponseDTOProxy extends ResponseDTO {

    /**
     * Raw JSON form of the data map, read by getData whenever the inherited map is empty.
     */
    private String sData;

    public ResponseDTOProxy(String evtCompoundId, String triggerCode, Map<String, List<String>> data) {
        super(evtCompoundId, triggerCode, data);
    }

    public String getsData() {
        return sData;
    }

    public void setsData(String sData) {
        this.sData = sData;
    }

    @Override
    public Map<String, List<String>> getData() {
        Map<String, List<String>> data = super.getData();
        // An empty map counts as not loaded, so a parse that yields no entries is run again on the
        // next call.
        if (data == null || data.size() == 0) {
            Gson gson = Utils.getGson();
            setData(gson.fromJson(
                    sData,
                    new HashMap<String, String>().getClass()
            ));
        }
        return super.getData();
    }
}
