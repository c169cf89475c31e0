/*
 * Holds one mutable value of type V; clear resets it to null.
 */
package pl.weldevo.unicornlubllabies.base.ui;

public class ValueHolder<V> {
    protected V value;

    public final void setValue(V value){
        this.value = value;
    }

    public final void clear(){
        value = null;
    }
}
