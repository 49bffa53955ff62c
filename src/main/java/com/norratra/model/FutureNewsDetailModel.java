/*
 * Holds a single news-detail response: the outer object carries two short fields, a share link and
 * one NewsBean. NewsBean carries the article's titles, text, author, source, time, image and link
 * strings, plus one boolean. A further static nested type, GubaBean, holds a flat set of post
 * fields and a wildcard list. None of the types contain logic or validation; setters store values
 * as given and getters return them unchanged, so reading before writing yields null, 0 or false.
 * Field spellings, including capitalised and underscored ones, are matched exactly by their
 * accessors.
 */
package com.norratra.model;

import java.util.List;

public class FutureNewsDetailModel {

    private String me;
    /**
     * me and rc are stored without interpretation; rc is an int and reads 0 when never set.
     */
    private int rc;
    /**
     * Null until setNews is called, so any path to the article fields must check it first.
     */
    private NewsBean news;
    /**
     * Kept apart from NewsBean's own link fields; nothing here derives one from the others.
     */
    private String shareUrl;

    public String getMe() {
        return me;
    }

    public int getRc() {
        return rc;
    }

    public NewsBean getNews() {
        return news;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setMe(String me) {
        this.me = me;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public void setNews(NewsBean news) {
        this.news = news;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Static nested, so it exists independently of the outer model. Apart from iscomment every
     * field is a String, including showtime and relatedNews, so times and related items arrive as
     * raw text that the caller must interpret.
     */
    public static class NewsBean {
        /**
         * The LKSP-prefixed fields and Art_OriginalTitle start with a capital letter, and their
         * accessors (getLKSPData, setArt_OriginalTitle and so on) keep that spelling. A rename
         * must therefore update the field and its accessors together.
         */
        private String LKSPData;
        private String LKSPShowIm;
        private String LKSPShowLogo;
        private String Art_OriginalTitle;
        private String author;
        private String description;
        /**
         * body is held as one String with no length limit or processing here; it can be large and
         * is passed through untouched.
         */
        private String body;
        private String simtitle;
        /**
         * url_m, url_w and UniqueUrl are three separate link strings; none is derived from or
         * checked against the others, and any may be null.
         */
        private String url_m;
        private String source;
        private String relatedNews;
        private String showtime;
        private String simdigest;
        private String UniqueUrl;
        /**
         * Primitive boolean, so it reads false when never set and can't represent an absent value.
         * Its getter follows the is-prefix convention as isIscomment.
         */
        private boolean iscomment;
        private String newsid;
        private String title;
        private String smallimage;
        private String url_w;

        public String getArt_OriginalTitle() {
            return Art_OriginalTitle;
        }

        public String getAuthor() {
            return author;
        }

        public String getBody() {
            return body;
        }

        public String getDescription() {
            return description;
        }


        public String getLKSPData() {
            return LKSPData;
        }

        public String getLKSPShowIm() {
            return LKSPShowIm;
        }

        public String getLKSPShowLogo() {
            return LKSPShowLogo;
        }

        public String getNewsid() {
            return newsid;
        }

        public String getRelatedNews() {
            return relatedNews;
        }

        public String getShowtime() {
            return showtime;
        }

        public String getSimdigest() {
            return simdigest;
        }

        public String getSimtitle() {
            return simtitle;
        }


        public String getSmallimage() {
            return smallimage;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public String getUniqueUrl() {
            return UniqueUrl;
        }

        public String getUrl_m() {
            return url_m;
        }

        public String getUrl_w() {
            return url_w;
        }

        public boolean isIscomment() {
            return iscomment;
        }

        public void setArt_OriginalTitle(String Art_OriginalTitle) {
            this.Art_OriginalTitle = Art_OriginalTitle;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIscomment(boolean iscomment) {
            this.iscomment = iscomment;
        }

        public void setLKSPData(String LKSPData) {
            this.LKSPData = LKSPData;
        }

        public void setLKSPShowIm(String LKSPShowIm) {
            this.LKSPShowIm = LKSPShowIm;
        }

        public void setLKSPShowLogo(String LKSPShowLogo) {
            this.LKSPShowLogo = LKSPShowLogo;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public void setRelatedNews(String relatedNews) {
            this.relatedNews = relatedNews;
        }

        public void setShowtime(String showtime) {
            this.showtime = showtime;
        }

        public void setSimdigest(String simdigest) {
            this.simdigest = simdigest;
        }

        public void setSimtitle(String simtitle) {
            this.simtitle = simtitle;
        }


        public void setSmallimage(String smallimage) {
            this.smallimage = smallimage;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUniqueUrl(String UniqueUrl) {
            this.UniqueUrl = UniqueUrl;
        }

        public void setUrl_m(String url_m) {
            this.url_m = url_m;
        }

        public void setUrl_w(String url_w) {
            this.url_w = url_w;
        }

        /**
         * Static nested inside NewsBean, so creating one needs neither a NewsBean nor an outer
         * model instance. Every field except re is a String, including the count-like ones.
         * Numeric use therefore needs parsing, which throws NumberFormatException on non-numeric
         * text.
         */
        public static class GubaBean {
            private String mc;
            private String source_id;
            private String pdf_url;
            private String title;
            private String tid;
            /**
             * foward_count, count and clcik_count are Strings returned as stored, so sorting them
             * compares text, where "10" sorts before "9".
             */
            private String foward_count;
            private String count;
            private String pq;
            private String main_post_user_type;
            private String fr;
            private String main_post_content;
            private String clcik_count;
            private String tvu;
            private String main_post_ip;
            private String main_post_uname;
            /**
             * delete is a String, not a boolean, so any check against it compares text.
             */
            private String delete;
            private String pic_url;
            private String ty;
            private String main_post_time;
            private String main_post_uid;
            private String me;
            /**
             * stockbar_code and stockbar_name are separate strings; nothing keeps them consistent
             * with each other.
             */
            private String stockbar_code;
            private String stockbar_name;
            private String rc;
            /**
             * List<?> lets a list of any element type in through setRe. Code holding it through
             * this type can read elements only as Object and can add nothing but null.
             */
            private List<?> re;

            public String getMc() {
                return mc;
            }

            public String getSource_id() {
                return source_id;
            }

            public String getPdf_url() {
                return pdf_url;
            }

            public String getTitle() {
                return title;
            }

            public String getTid() {
                return tid;
            }

            public String getFoward_count() {
                return foward_count;
            }

            public String getCount() {
                return count;
            }

            public String getPq() {
                return pq;
            }

            public String getMain_post_user_type() {
                return main_post_user_type;
            }

            public String getFr() {
                return fr;
            }

            public String getMain_post_content() {
                return main_post_content;
            }

            public String getClcik_count() {
                return clcik_count;
            }

            public String getTvu() {
                return tvu;
            }

            public String getMain_post_ip() {
                return main_post_ip;
            }

            public String getMain_post_uname() {
                return main_post_uname;
            }

            public String getDelete() {
                return delete;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getTy() {
                return ty;
            }

            public String getMain_post_time() {
                return main_post_time;
            }

            public String getMain_post_uid() {
                return main_post_uid;
            }

            public String getMe() {
                return me;
            }

            public String getStockbar_code() {
                return stockbar_code;
            }

            public String getStockbar_name() {
                return stockbar_name;
            }

            public String getRc() {
                return rc;
            }

            /**
             * Returns the stored reference, so changes made through it show in this bean.
             */
            public List<?> getRe() {
                return re;
            }

            public void setMc(String mc) {
                this.mc = mc;
            }

            public void setSource_id(String source_id) {
                this.source_id = source_id;
            }

            public void setPdf_url(String pdf_url) {
                this.pdf_url = pdf_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public void setFoward_count(String foward_count) {
                this.foward_count = foward_count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setPq(String pq) {
                this.pq = pq;
            }

            public void setMain_post_user_type(String main_post_user_type) {
                this.main_post_user_type = main_post_user_type;
            }

            public void setFr(String fr) {
                this.fr = fr;
            }

            public void setMain_post_content(String main_post_content) {
                this.main_post_content = main_post_content;
            }

            public void setClcik_count(String clcik_count) {
                this.clcik_count = clcik_count;
            }

            public void setTvu(String tvu) {
                this.tvu = tvu;
            }

            public void setMain_post_ip(String main_post_ip) {
                this.main_post_ip = main_post_ip;
            }

            public void setMain_post_uname(String main_post_uname) {
                this.main_post_uname = main_post_uname;
            }

            public void setDelete(String delete) {
                this.delete = delete;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public void setTy(String ty) {
                this.ty = ty;
            }

            public void setMain_post_time(String main_post_time) {
                this.main_post_time = main_post_time;
            }

            public void setMain_post_uid(String main_post_uid) {
                this.main_post_uid = main_post_uid;
            }

            public void setMe(String me) {
                this.me = me;
            }

            public void setStockbar_code(String stockbar_code) {
                this.stockbar_code = stockbar_code;
            }

            public void setStockbar_name(String stockbar_name) {
                this.stockbar_name = stockbar_name;
            }

            public void setRc(String rc) {
                this.rc = rc;
            }

            public void setRe(List<?> re) {
                this.re = re;
            }
        }
    }
}
