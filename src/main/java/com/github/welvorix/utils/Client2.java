/*
 * Declares a class holding a Socket field and an empty client method.
 */
package com.github.welvorix.utils;

import java.net.Socket;

public class Client2 {
    private Socket socket;
    public void client(){
    }
}
