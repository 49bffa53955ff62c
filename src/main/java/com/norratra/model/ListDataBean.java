/*
 * Holds one feed item and its nested parts: the item's counters, texts, links and image lists,
 * plus a ContentInfoBean for attached content and a UserBean, which itself holds an AuthTagsBean.
 * All four classes are plain Serializable property holders whose accessor names keep the
 * underscore style of the fields. A few accessors mix int and long: create_time and uid are long
 * fields set through int setters, and vote_type is an int field read through a long getter.
 */
package com.norratra.model;

import java.io.Serializable;
import java.util.List;

/**
 * The nested types are Serializable and the lists hold Strings, so the whole graph can be written
 * by Java serialization as long as the list objects set into it are themselves serializable, as
 * ArrayList is.
 */
public class ListDataBean implements Serializable {
    private int bad_vote;
    private int bull_vote;
    private int comment_num;
    private String content;
    private ContentInfoBean content_info;
    private long create_time;
    private String fanyi_content;
    private int id;
    /**
     * Flag-style values are plain ints that default to 0 when never set, so 0 cannot be told apart
     * from missing.
     */
    private int is_fanyi;
    private int is_praise;
    private int praise_num;
    private int read_num;
    private String rt_content;
    private String rt_fanyi_content;
    private String time;
    private int type;
    private int type_attr;
    private String url;
    private UserBean user;
    private int vote_type;
    private String web_url;
    /**
     * The two lists thumb_images and images have no link between them; nothing checks that they
     * have the same size or order.
     */
    private List<String> thumb_images;
    private List<String> images;

    /**
     * Getters like getBad_vote give the JavaBeans property name bad_vote, so bean-based mappers
     * see the same underscore names as the fields.
     */
    public int getBad_vote() {
        return bad_vote;
    }

    public void setBad_vote(int bad_vote) {
        this.bad_vote = bad_vote;
    }

    public int getBull_vote() {
        return bull_vote;
    }

    public void setBull_vote(int bull_vote) {
        this.bull_vote = bull_vote;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ContentInfoBean getContent_info() {
        return content_info;
    }

    public void setContent_info(ContentInfoBean content_info) {
        this.content_info = content_info;
    }

    public long getCreate_time() {
        return create_time;
    }

    /**
     * The parameter is an int, so every value set through here lies between -2147483648 and
     * 2147483647 and is widened to long when stored. A millisecond count such as 1,000,000,000,000
     * does not fit, while a seconds count does.
     */
    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public String getFanyi_content() {
        return fanyi_content;
    }

    public void setFanyi_content(String fanyi_content) {
        this.fanyi_content = fanyi_content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_fanyi() {
        return is_fanyi;
    }

    public void setIs_fanyi(int is_fanyi) {
        this.is_fanyi = is_fanyi;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public int getRead_num() {
        return read_num;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public String getRt_content() {
        return rt_content;
    }

    public void setRt_content(String rt_content) {
        this.rt_content = rt_content;
    }

    public String getRt_fanyi_content() {
        return rt_fanyi_content;
    }

    public void setRt_fanyi_content(String rt_fanyi_content) {
        this.rt_fanyi_content = rt_fanyi_content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType_attr() {
        return type_attr;
    }

    public void setType_attr(int type_attr) {
        this.type_attr = type_attr;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * The field is an int but this getter returns long, so callers get the same value widened;
     * assigning the result to an int needs a cast.
     */
    public long getVote_type() {
        return vote_type;
    }

    public void setVote_type(int vote_type) {
        this.vote_type = vote_type;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this object; null is
     * returned when no list was set.
     */
    public List<String> getThumb_images() {
        return thumb_images;
    }

    public void setThumb_images(List<String> thumb_images) {
        this.thumb_images = thumb_images;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Static nested, so it can be created without a ListDataBean instance. It holds the attached
     * content's image, text, title and link, and its own images list, which is separate from the
     * outer images field.
     */
    public static class ContentInfoBean implements Serializable{
        private String info_img;
        private String info_content;
        private String info_title;
        private String info_url;
        private List<String> images;

        public String getInfo_img() {
            return info_img;
        }

        public void setInfo_img(String info_img) {
            this.info_img = info_img;
        }

        public String getInfo_content() {
            return info_content;
        }

        public void setInfo_content(String info_content) {
            this.info_content = info_content;
        }

        public String getInfo_title() {
            return info_title;
        }

        public void setInfo_title(String info_title) {
            this.info_title = info_title;
        }

        public String getInfo_url() {
            return info_url;
        }

        public void setInfo_url(String info_url) {
            this.info_url = info_url;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }

    /**
     * Static nested holder for the posting user's profile, counters and flags; its praise_num and
     * comment_num are separate from the item's own fields of the same names.
     */
    public static class UserBean implements Serializable{
        private long uid;
        private String nickname;
        private String headimgurl;
        private int is_show_v;
        private String home_link;
        private int project_role;
        private int is_follow;
        private String currency_name;
        private String coin_id;
        private int follow_num;
        private int praise_num;
        private int comment_num;
        private String publisher_role;
        private AuthTagsBean auth_tags;
        private int is_normal_user;
        private int is_owner;

        public long getUid() {
            return uid;
        }

        /**
         * Same int-to-long widening as setCreate_time: a uid set here is limited to int range even
         * though getUid returns long.
         */
        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public int getIs_show_v() {
            return is_show_v;
        }

        public void setIs_show_v(int is_show_v) {
            this.is_show_v = is_show_v;
        }

        public String getHome_link() {
            return home_link;
        }

        public void setHome_link(String home_link) {
            this.home_link = home_link;
        }

        public int getProject_role() {
            return project_role;
        }

        public void setProject_role(int project_role) {
            this.project_role = project_role;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getCurrency_name() {
            return currency_name;
        }

        public void setCurrency_name(String currency_name) {
            this.currency_name = currency_name;
        }

        public String getCoin_id() {
            return coin_id;
        }

        public void setCoin_id(String coin_id) {
            this.coin_id = coin_id;
        }

        public int getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(int follow_num) {
            this.follow_num = follow_num;
        }

        public int getPraise_num() {
            return praise_num;
        }

        public void setPraise_num(int praise_num) {
            this.praise_num = praise_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public String getPublisher_role() {
            return publisher_role;
        }

        public void setPublisher_role(String publisher_role) {
            this.publisher_role = publisher_role;
        }

        /**
         * Returns the stored tags object, or null when none was set, so check it before reading
         * tag1 or tag2.
         */
        public AuthTagsBean getAuth_tags() {
            return auth_tags;
        }

        public void setAuth_tags(AuthTagsBean auth_tags) {
            this.auth_tags = auth_tags;
        }

        public int getIs_normal_user() {
            return is_normal_user;
        }

        public void setIs_normal_user(int is_normal_user) {
            this.is_normal_user = is_normal_user;
        }

        public int getIs_owner() {
            return is_owner;
        }

        public void setIs_owner(int is_owner) {
            this.is_owner = is_owner;
        }

        /**
         * Nested inside UserBean and static, so it is created on its own as
         * ListDataBean.UserBean.AuthTagsBean; it holds just two tag strings.
         */
        public static class AuthTagsBean implements Serializable{
            private String tag1;
            private String tag2;

            public String getTag1() {
                return tag1;
            }

            public void setTag1(String tag1) {
                this.tag1 = tag1;
            }

            public String getTag2() {
                return tag2;
            }

            public void setTag2(String tag2) {
                this.tag2 = tag2;
            }
        }
    }
}
