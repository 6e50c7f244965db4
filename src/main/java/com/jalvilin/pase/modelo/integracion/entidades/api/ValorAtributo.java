/*
 * Pairs an attribute of bounded type T with its value, which is stored as a String.
 */
package com.jalvilin.pase.modelo.integracion.entidades.api;

public interface ValorAtributo<T extends Atributo> {

    public T getAtributo();

    public void setAtributo(T atributo);

    public String getValor();

    public void setValor(String valor);
}
