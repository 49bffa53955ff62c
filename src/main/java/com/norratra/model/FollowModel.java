/*
 * Holds a paged result: a top-level code and message wrap a DataBean, which carries a page number,
 * a count and a list of ListDataBean records, each of which may hold an AuthTagsBean with two tag
 * strings. Every type is a plain mutable holder with no logic. Values go in through setters and
 * come out through getters unchanged. Each getter hands back the stored reference itself, so a
 * list taken from getListData and then modified changes the bean. Only the record and tag types
 * implement Serializable.
 */
package com.norratra.model;

import java.io.Serializable;
import java.util.List;

public class FollowModel {
    /**
     * Plain int, so it reads 0 until setCode is called; the class places no range on it.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called, so callers reaching getPage or getListData through getData
     * must handle that first.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a FollowModel instance. page and count are
     * independent ints, and nothing here ties count to the size of listData, so the two can
     * disagree.
     */
    public static class DataBean {
        private int page;
        private int count;
        /**
         * May be null or empty. setListData stores the caller's list as-is rather than a copy, so
         * later changes the caller makes show through.
         */
        private List<ListDataBean> listData;

        public int getPage() {
            return page;
        }

        public int getCount() {
            return count;
        }

        public List<ListDataBean> getListData() {
            return listData;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setListData(List<ListDataBean> listData) {
            this.listData = listData;
        }

        /**
         * One record in listData. Because auth_tags is a non-transient field of type AuthTagsBean,
         * that nested type must stay Serializable too. Otherwise serialising a record whose
         * auth_tags is set fails with NotSerializableException.
         */
        public static class ListDataBean  implements Serializable {
            private int id;
            private String nickname;
            /**
             * coin_id is a String while id is an int, so the two identifiers can't be compared
             * without converting one of them.
             */
            private String coin_id;
            private String headimgurl;
            /**
             * Counts such as fans_num, dynamic_num and follow_num are ints with no bounds
             * enforced, and each reads 0 when never set.
             */
            private int fans_num;
            private String introduction;
            /**
             * The is_* fields are ints rather than booleans, so callers test numeric values; the
             * bean neither checks nor limits which values are stored.
             */
            private int is_owner;
            private int is_show_v;
            private int is_follow;
            private String currency_name;
            private int dynamic_num;
            /**
             * Null unless setAuth_tags is called, so readers of getTag1 or getTag2 need a null
             * check on this first.
             */
            private AuthTagsBean auth_tags;
            private int follow_num;
            private int project_role;
            private String home_link;
            private String publisher_role;

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCoin_id() {
                return coin_id;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public int getFans_num() {
                return fans_num;
            }

            public String getIntroduction() {
                return introduction;
            }

            public int getIs_owner() {
                return is_owner;
            }

            public int getIs_show_v() {
                return is_show_v;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public String getCurrency_name() {
                return currency_name;
            }

            public int getDynamic_num() {
                return dynamic_num;
            }

            public AuthTagsBean getAuth_tags() {
                return auth_tags;
            }

            public int getFollow_num() {
                return follow_num;
            }

            public int getProject_role() {
                return project_role;
            }

            public String getHome_link() {
                return home_link;
            }

            public String getPublisher_role() {
                return publisher_role;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setCoin_id(String coin_id) {
                this.coin_id = coin_id;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public void setFans_num(int fans_num) {
                this.fans_num = fans_num;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public void setIs_owner(int is_owner) {
                this.is_owner = is_owner;
            }

            public void setIs_show_v(int is_show_v) {
                this.is_show_v = is_show_v;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public void setCurrency_name(String currency_name) {
                this.currency_name = currency_name;
            }

            public void setDynamic_num(int dynamic_num) {
                this.dynamic_num = dynamic_num;
            }

            public void setAuth_tags(AuthTagsBean auth_tags) {
                this.auth_tags = auth_tags;
            }

            public void setFollow_num(int follow_num) {
                this.follow_num = follow_num;
            }

            public void setProject_role(int project_role) {
                this.project_role = project_role;
            }

            public void setHome_link(String home_link) {
                this.home_link = home_link;
            }

            public void setPublisher_role(String publisher_role) {
                this.publisher_role = publisher_role;
            }

            /**
             * Two free-form tag strings with no ordering or uniqueness rule between them; both
             * start null.
             */
            public static class AuthTagsBean  implements Serializable{
                private String tag1;
                private String tag2;

                public String getTag1() {
                    return tag1;
                }

                public String getTag2() {
                    return tag2;
                }

                public void setTag1(String tag1) {
                    this.tag1 = tag1;
                }

                public void setTag2(String tag2) {
                    this.tag2 = tag2;
                }
            }
        }
    }
}
