/*
 * Response model for a Body holding lists of Section and Amount entries; Section nests
 * ContentModel items, Rating entries and an AdConfigModel.Info, and Amount pairs a long value with
 * a Tag unit. Section is also the type of ItemList.Item.detail.
 */
package api.model;

import java.util.List;

import config.AdConfigModel;
import config.ContentModel;
import meta.FieldName;
import network.BaseResponse;

public class SearchResult extends BaseResponse<SearchResult.Body> {

    public class Rating {

        @FieldName("")
        public String reviewer;
        @FieldName("")
        public float score;
    }

    public class Tag {

        @FieldName("")
        public String label;

    }

    public class Amount {

        @FieldName("")
        public long value;
        @FieldName("")
        public Tag unit;

    }


    public class Contact {

        @FieldName("")
        public String phone;
        @FieldName("")
        public String email;
        @FieldName("")
        public String website;

    }


    /**
     * Section is a non-static inner class, so building one needs an enclosing SearchResult
     * instance, including when it is reached through ItemList.
     */
    public class Section {


        @FieldName("")
        public int index;
        @FieldName("")
        public String title;
        @FieldName("")
        public float ratio;
        @FieldName("")
        public AdConfigModel.Info info;
        @FieldName("")
        public List<ContentModel.Item> items;
        @FieldName("")
        public List<Rating> ratings;
        @FieldName("")
        public int size;
    }

    public class Totals {

        @FieldName("")
        public int count;
        @FieldName("")
        public long total;

    }

    public class Body {
        @FieldName("")
        public List<Section> sections;
        @FieldName("")
        public List<Amount> prices;
        /**
         * prices and amounts share the Amount type, so both lists carry a long value with a Tag
         * label.
         */
        @FieldName("")
        public List<Amount> amounts;
    }
}
