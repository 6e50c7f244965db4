package com.jalvilin.pase.modelo.integracion.entidades;

import java.io.Serializable;

/**
 * Parámetros para topCommentsStreams
 */
public class TopCommentsStreamsParametrosMetodoVO extends ParametrosMetodoVO implements Serializable {

    /** Identificador de categoría. */
    private String categoryID;

    /** Cantidad de streams a devolver. */
    private Integer limit;

    /** Stream más viejo, en segundos, para ser incluído en el resultado. */
    private Integer maxStreamAge;

    /** Si se debe devolver el último comentario en cada stream. */
    private Boolean includeLastComment;

    /** Contexto para el método.
     * Cadena asociada con esta llamada. */
    private String context;

    /** Etiqueta de Stream.
     * Filtra los streams según su tag. */
    private String streamTag;

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    /**
     * Fields are boxed, so null means a parameter was never given, which is different from 0 or
     * false.
     */
    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getMaxStreamAge() {
        return maxStreamAge;
    }

    public void setMaxStreamAge(Integer maxStreamAge) {
        this.maxStreamAge = maxStreamAge;
    }

    public Boolean getIncludeLastComment() {
        return includeLastComment;
    }

    public void setIncludeLastComment(Boolean includeLastComment) {
        this.includeLastComment = includeLastComment;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getStreamTag() {
        return streamTag;
    }

    public void setStreamTag(String streamTag) {
        this.streamTag = streamTag;
    }

    @Override
    public String toString() {
        // Only the superclass text is printed, wrapped in braces. None of the six fields declared
        // here appear, so two requests that differ only in these parameters print the same.
        return "{" + super.toString() + "}";
    }
}
