/*
 * Draws a smooth-shaded triangle and a single-colored quad that keep spinning, through the three
 * callbacks of GLJQComponent. initializeGL sets shading, the clear color and depth testing once.
 * resizeGL rebuilds the projection for each new size. paintGL draws both shapes, advances the two
 * angle fields and then calls update() so that painting repeats.
 */
package yu.ac.bg.etf.javaqx.demo.qopengl;

import yu.ac.bg.etf.javaqx.opengl.GLJQComponent;
import yu.ac.bg.etf.javaqx.qswing.QSwing;

public class QOpenGLDemo extends GLJQComponent {
  /**
   * Triangle angle in degrees about the Y axis; paintGL adds 0.2 after each frame, while rquad
   * loses 0.15, so the two shapes turn in opposite senses.
   */
  private float rtri;
  private float rquad;
  
  public QOpenGLDemo() {
    setName("QOpenGL Demo");
    setSize(640, 480);
  }
  
  protected void initializeGL() {
    glShadeModel(GL_SMOOTH);           
    glClearColor(0.0f, 0.0f, 0.0f, 0.5f);     
    glClearDepth(1.0f);                             
    glEnable(GL_DEPTH_TEST);            
    // With the depth buffer cleared to 1.0, LEQUAL also lets fragments lying exactly at that depth
    // pass.
    glDepthFunc(GL_LEQUAL);             
    glHint(GL_PERSPECTIVE_CORRECTION_HINT, GL_NICEST);
  }
  
  public static void main(String[] args) {
    (new QOpenGLDemo()).setVisible(true);
    QSwing.startEventLoop(true);
  }
  
  protected void paintGL() {
    glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
    glLoadIdentity();      
    
    glTranslatef(-1.5f, 0.0f, -6.0f);
    glRotatef(rtri, 0.0f, 1.0f, 0.0f);
    glBegin(GL_TRIANGLES);           
    glColor3f(1.0f, 0.0f, 0.0f);
    glVertex3f( 0.0f, 1.0f, 0.0f);
    glColor3f(0.0f, 1.0f, 0.0f);          
    glVertex3f(-1.0f,-1.0f, 0.0f);
    glColor3f(0.0f, 0.0f, 1.0f);          
    glVertex3f(1.0f,-1.0f, 0.0f);
    glEnd();
    
    // This starts again from the identity frame, so the quad sits 3 units right of the
    // triangle, at x = 1.5.
    glLoadIdentity();
    glTranslatef( 1.5f, 0.0f, -6.0f);
    // Set once before glBegin, this color applies to all four vertices, so the quad is flat,
    // unlike the per-vertex triangle.
    glColor3f(0.5f, 0.5f, 1.0f);
    glRotatef(rquad, 1.0f, 0.0f, 0.0f);
    glBegin(GL_QUADS);                
    glVertex3f(-1.0f, 1.0f, 0.0f);  
    glVertex3f( 1.0f, 1.0f, 0.0f);        
    glVertex3f( 1.0f,-1.0f, 0.0f);        
    glVertex3f(-1.0f,-1.0f, 0.0f);        
    glEnd();
    
    // The angles advance per painted frame, not per elapsed time, so the spin speed follows the
    // frame rate.
    rtri+=0.2f;
    rquad-=0.15f;
    update();
  }

  protected void resizeGL(int width, int height) {
    // A zero height would make the aspect ratio below infinite; clamping to 1 keeps it finite,
    // while 640x480 gives 1.333.
    if (height == 0)
      height = 1;

    glViewport(0, 0, width, height);       

    glMatrixMode(GL_PROJECTION);
    glLoadIdentity();                

    gluPerspective(45.0f, (float)width / (float)height, 0.1f, 100.0f);

    glMatrixMode(GL_MODELVIEW);
    glLoadIdentity();
  }
}
