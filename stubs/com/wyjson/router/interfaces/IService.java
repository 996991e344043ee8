// Stands in for GoRouter's IService (com.wyjson.router): a service that the router creates once and initialises.
package com.wyjson.router.interfaces;

public interface IService {
    /** Called once, when the router first creates the service. */
    void init();
}
