// Stands in for the unused marker parameter of protobuf-lite generated builders' constructors.
package app.utils;

public class BuilderToken {
}
