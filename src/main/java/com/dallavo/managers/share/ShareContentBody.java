package com.dallavo.managers.share;

/**
 * What a share sends: the link, its title and description, and the picture (a URL, or the id of an
 * app image written as a number).
 */
public class ShareContentBody {
    private final String link;
    private final String title;
    private final String description;
    private final String imageUrl;

    public ShareContentBody(String link, String title, String description, String imageUrl) {
        this.link = link;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
