/*
 * Holds one page of a news listing: the outer object carries paging counts, two boundary ids, two
 * short fields, an untyped ad value and two lists. One list holds NewsBean items, the other
 * YwadBean entries with a title, link and image. Each type is a passive holder; setters store and
 * getters return values unchanged, and list getters hand back the stored list itself. Several
 * fields are typed Object, so their shape is unknown to this code and callers must check types
 * before casting.
 */
package com.norratra.model;

import java.util.List;

public class FutureNewsModel {

    /**
     * MaxID and MinID are Strings, so comparing them compares text rather than numbers unless the
     * caller parses them.
     */
    private String MaxID;
    private String MinID;
    /**
     * AllCount, PageCount and AtPage are plain ints with no relation enforced between them.
     * Nothing stops AtPage from exceeding PageCount, and each reads 0 if never set.
     */
    private int AllCount;
    private int rc;
    private String me;
    /**
     * Typed Object, so whatever is stored comes back as Object; callers must use instanceof before
     * casting or risk ClassCastException.
     */
    private Object adlist;
    private int PageCount;
    private int AtPage;
    /**
     * news and ywad are null until set. setNews and setYwad store the caller's list itself rather
     * than a copy.
     */
    private List<NewsBean> news;
    private List<YwadBean> ywad;

    public Object getAdlist() {
        return adlist;
    }

    public int getAllCount() {
        return AllCount;
    }

    public int getAtPage() {
        return AtPage;
    }

    public String getMaxID() {
        return MaxID;
    }

    public String getMe() {
        return me;
    }

    public String getMinID() {
        return MinID;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public int getPageCount() {
        return PageCount;
    }

    public int getRc() {
        return rc;
    }

    public List<YwadBean> getYwad() {
        return ywad;
    }

    public void setAdlist(Object adlist) {
        this.adlist = adlist;
    }

    public void setAllCount(int AllCount) {
        this.AllCount = AllCount;
    }

    public void setAtPage(int AtPage) {
        this.AtPage = AtPage;
    }

    public void setMaxID(String MaxID) {
        this.MaxID = MaxID;
    }

    public void setMe(String me) {
        this.me = me;
    }

    public void setMinID(String MinID) {
        this.MinID = MinID;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public void setYwad(List<YwadBean> ywad) {
        this.ywad = ywad;
    }

    /**
     * One listing item. Its Object-typed fields (Art_24Image, Art_24ImageHQT, url_unique,
     * simspecial, simtopic, topic) accept any value. The rest are Strings, including commentnum
     * and ordertime, which must be parsed for numeric or time use.
     */
    public static class NewsBean {
        private String url_m;
        private String simtitle;
        private String titlestyle;
        private Object Art_24ImageHQT;
        private String Art_Media_Name;
        private String type;
        /**
         * newsid and id are separate String fields; nothing here keeps them equal or ties them
         * together.
         */
        private String newsid;
        private String image;
        private String title;
        private String simdigest;
        private String digest;
        private Object url_unique;
        private String url_w;
        private String showtime;
        /**
         * showtime and ordertime are both raw strings. Sorting by them compares text, so the order
         * is right only if the text format happens to sort that way.
         */
        private String ordertime;
        private String newstype;
        private String column;
        private Object simspecial;
        private Object simtopic;
        private Object Art_24Image;
        /**
         * commentnum is text; for example "12" needs Integer.parseInt before arithmetic, and a
         * null or blank value makes that call throw NumberFormatException.
         */
        private String commentnum;
        private Object topic;
        private String simtype_zh;
        private String id;
        private String simtype;
        private String url_pdf;

        public Object getArt_24Image() {
            return Art_24Image;
        }

        public Object getArt_24ImageHQT() {
            return Art_24ImageHQT;
        }

        public String getArt_Media_Name() {
            return Art_Media_Name;
        }

        public String getColumn() {
            return column;
        }

        public String getCommentnum() {
            return commentnum;
        }

        public String getDigest() {
            return digest;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getNewsid() {
            return newsid;
        }

        public String getNewstype() {
            return newstype;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public String getShowtime() {
            return showtime;
        }

        public String getSimdigest() {
            return simdigest;
        }

        public Object getSimspecial() {
            return simspecial;
        }

        public String getSimtitle() {
            return simtitle;
        }

        public Object getSimtopic() {
            return simtopic;
        }

        public String getSimtype() {
            return simtype;
        }

        public String getSimtype_zh() {
            return simtype_zh;
        }

        public String getTitle() {
            return title;
        }

        public String getTitlestyle() {
            return titlestyle;
        }

        public Object getTopic() {
            return topic;
        }

        public String getType() {
            return type;
        }

        public String getUrl_m() {
            return url_m;
        }

        public String getUrl_pdf() {
            return url_pdf;
        }

        public Object getUrl_unique() {
            return url_unique;
        }

        public String getUrl_w() {
            return url_w;
        }

        public void setArt_24Image(Object Art_24Image) {
            this.Art_24Image = Art_24Image;
        }

        public void setArt_24ImageHQT(Object Art_24ImageHQT) {
            this.Art_24ImageHQT = Art_24ImageHQT;
        }

        public void setArt_Media_Name(String Art_Media_Name) {
            this.Art_Media_Name = Art_Media_Name;
        }

        public void setColumn(String column) {
            this.column = column;
        }

        public void setCommentnum(String commentnum) {
            this.commentnum = commentnum;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public void setNewstype(String newstype) {
            this.newstype = newstype;
        }

        public void setOrdertime(String ordertime) {
            this.ordertime = ordertime;
        }

        public void setShowtime(String showtime) {
            this.showtime = showtime;
        }

        public void setSimdigest(String simdigest) {
            this.simdigest = simdigest;
        }

        public void setSimspecial(Object simspecial) {
            this.simspecial = simspecial;
        }

        public void setSimtitle(String simtitle) {
            this.simtitle = simtitle;
        }

        public void setSimtopic(Object simtopic) {
            this.simtopic = simtopic;
        }

        public void setSimtype(String simtype) {
            this.simtype = simtype;
        }

        public void setSimtype_zh(String simtype_zh) {
            this.simtype_zh = simtype_zh;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitlestyle(String titlestyle) {
            this.titlestyle = titlestyle;
        }

        public void setTopic(Object topic) {
            this.topic = topic;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl_m(String url_m) {
            this.url_m = url_m;
        }

        public void setUrl_pdf(String url_pdf) {
            this.url_pdf = url_pdf;
        }

        public void setUrl_unique(Object url_unique) {
            this.url_unique = url_unique;
        }

        public void setUrl_w(String url_w) {
            this.url_w = url_w;
        }
    }

    /**
     * Three independent strings for one ad entry. Any of them may be null, and nothing checks that
     * adUrl or adImage are well-formed links.
     */
    public static class YwadBean {
        private String adTitle;
        private String adUrl;
        private String adImage;

        public String getAdImage() {
            return adImage;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public void setAdImage(String adImage) {
            this.adImage = adImage;
        }

        public void setAdTitle(String adTitle) {
            this.adTitle = adTitle;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }
    }
}
