/*
 * Common base type that makes each subclass Serializable.
 */
package com.welsarix.edu.data.models;

import java.io.Serializable;

public abstract class AbsModel implements Serializable {

}
