/*
 * Adds an author and a publication date to the fields that every module item shares.
 */
package com.solranex.model.module;

import java.util.Date;

/**
 * A blog post of the directory.
 */
public class Blog extends Module {
    private String author;
    private Date publicationDate;

    public String getAuthor() {
        return author;
    }

    public Date getPublicationDate() {
        return publicationDate;
    }
}
