// Stand-in for the Cocos2d-x engine's GL view, which is not in this repository: only the type
// that airmission's field names.
package org.cocos2dx.lib;

public class Cocos2dxGLSurfaceView {
}
