package reflect;

/** Makes a new instance of one fixed type. */
public interface InstanceFactory {
    Object createInstance();
}
