/*
 * Adds an author and a publication date to the fields that every module item shares.
 */
package com.solranex.model.module;

import java.util.Date;

/**
 * An article of the directory.
 */
public class Article extends Module {
    private String author;
    private Date publicationDate;

    public String getAuthor() {
        return author;
    }

    public Date getPublicationDate() {
        return publicationDate;
    }
}
