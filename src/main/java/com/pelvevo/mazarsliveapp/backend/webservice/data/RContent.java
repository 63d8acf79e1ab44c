package com.pelvevo.mazarsliveapp.backend.webservice.data;

import java.util.List;

/**
 * One block of an article body: a title of the given type (h1/h2/h3) and its paragraphs. The
 * article body is stored as the JSON array of these blocks.
 */
public class RContent {

    public String type;
    public String title;
    public List<RParagraph> paragraphs;
}
