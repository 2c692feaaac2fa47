package api.model;

import java.util.List;

import config.AdConfigModel;
import config.ContentModel;
import network.BaseResponse;

public class SearchResult extends BaseResponse<SearchResult.Body> {

    public class Rating {

        @lj.a("")
        public String reviewer;
        @lj.a("")
        public float score;
    }

    public class Tag {

        @lj.a("")
        public String label;

    }

    public class Amount {

        @lj.a("")
        public long value;
        @lj.a("")
        public Tag unit;

    }


    public class Contact {

        @lj.a("")
        public String phone;
        @lj.a("")
        public String email;
        @lj.a("")
        public String website;

    }


    public class Section {


        @lj.a("")
        public int index;
        @lj.a("")
        public String title;
        @lj.a("")
        public float ratio;
        @lj.a("")
        public AdConfigModel.Info info;
        @lj.a("")
        public List<ContentModel.Item> items;
        @lj.a("")
        public List<Rating> ratings;
        @lj.a("")
        public int size;
    }

    public class Totals {

        @lj.a("")
        public int count;
        @lj.a("")
        public long total;

    }

    public class Body {
        @lj.a("")
        public List<Section> sections;
        @lj.a("")
        public List<Amount> prices;
        @lj.a("")
        public List<Amount> amounts;
    }
}
