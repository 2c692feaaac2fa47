/*
 * Response model whose payload is a list of Item entries; each Item links to a
 * SearchResult.Section and a Code holder. PREFIX and SUFFIX are constants produced by
 * StringDecoder once, when the class initializes.
 */
package api.model;

import java.util.List;

import meta.FieldName;
import network.BaseResponse;
import StringDecoder.StringDecoder;

public class ItemList extends BaseResponse<List<ItemList.Item>> {

    public static final String PREFIX =StringDecoder.decode(new byte[]{}, "") ;

    public static final String SUFFIX =StringDecoder.decode(new byte[]{}, "") ;

    public class Item {
        @FieldName("")
        public int position;
        @FieldName("")
        public int size;
        @FieldName("")
        public String label;
        @FieldName("")
        public float weight;
        @FieldName("")
        public SearchResult.Section detail;
        @FieldName("")
        public Code extra;
    }

    public class Code {
        @FieldName("")
        public String value;
    }
}
