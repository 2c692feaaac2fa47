package api.model;

import java.util.List;

import network.BaseResponse;
import StringDecoder.StringDecoder;

public class ItemList extends BaseResponse<List<ItemList.Item>> {

    public static final String PREFIX =StringDecoder.decode(new byte[]{}, "") ;

    public static final String SUFFIX =StringDecoder.decode(new byte[]{}, "") ;

    public class Item {
        @lj.a("")
        public int position;
        @lj.a("")
        public int size;
        @lj.a("")
        public String label;
        @lj.a("")
        public float weight;
        @lj.a("")
        public SearchResult.Section detail;
        @lj.a("")
        public Code extra;
    }

    public class Code {
        @lj.a("")
        public String value;
    }
}
