/*
 * Empty marker interface that declares no methods for models to implement.
 */
package com.dradevia.genearch.base;

public interface IBaseModel {
}
