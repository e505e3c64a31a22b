/*
 * Renders an aquarium's thumbnail with OpenGL for BitmapCache. load reports whether the tank's
 * background PNG texture is ready, and a false result makes loadNext move this texture to the back
 * of its queue. unload clears the screen and sets a 185 x 146 orthographic projection. It draws
 * the tank background and quad, then blends the splash texture over a full-size quad. A key
 * matches only the very aquarium object this texture holds.
 */
package com.ralmeto.android.fishfarm.opengl.bitmaps;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.opengl.BackgroundRenderer;
import com.ralmeto.android.fishfarm.opengl.GlUtils;
import com.ralmeto.android.fishfarm.opengl.TankRenderer;
import com.ralmeto.android.fishfarm.opengl.TextureIds;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class TankTexture extends ImageTexture
{
  /**
   * Both buffers are static, shared by all instances and filled once by the first constructor.
   */
  private static FloatBuffer vertexBuffer;
  private static FloatBuffer texCoordBuffer;
  
  private Aquarium m_aquarium;
  
  TankTexture(Aquarium aquarium, Bitmap bitmap, ImageView view)
  {
    super(bitmap, view);

    m_aquarium = aquarium;

    if (vertexBuffer == null)
    { 
      // vertex coordinates for a quad covering the whole 185 x 146 projection set up in unload()
      vertexBuffer = GlUtils.allocateFloatBuffer(4 * 2);
      // Corners at plus or minus 92.5 and 73 span exactly 185 x 146. They run bottom-left,
      // bottom-right, top-left, top-right, the order a triangle strip needs.
      GlUtils.putVec4x2(vertexBuffer, -92.5F, -73.0F, 92.5F, -73.0F, -92.5F, 73.0F, 92.5F, 73.0F);
    }

    if (texCoordBuffer == null)
    { 
      // texture coordinates flip the image vertically
      texCoordBuffer = GlUtils.allocateFloatBuffer(4 * 3);
      // Four vertices of three components each make the 12 floats allocated above.
      GlUtils.putVec3x4(texCoordBuffer, 0, 1, 0, 1, 1, 0, 0, 0, 0, 1, 0, 0);
    }
  }
    
  @Override
  protected final String getName()
  {
    return m_aquarium.getImageFileName(); 
  }
  
  @Override
  public final boolean accepts(Object key)
  {
    // This is a reference comparison, so a distinct but equal Aquarium object is not accepted.
    return (m_aquarium == key); 
  }
  
  @Override
  public final boolean load(GL10 gl)
  { 
    // lock the renderer and load the GL texture for the tank's background image
    GameSession.getRenderer().getLock().lock();
    // The finally block releases the renderer lock even if the texture lookup throws.
    try
    {
      Aquarium tank = m_aquarium;
      GameEnvironment context = GameSession.getGameContext();

      // The texture is looked up by the background's type id; the result is only whether it has
      // been loaded yet.
      boolean loaded = 
          context.getRenderer().getSpriteBatch().getPngTexture(gl, tank.getBackground().getTypeId(), context).isLoaded();

      return loaded; 
    }
    finally
    {
      GameSession.getRenderer().getLock().unlock();
    }
  }
  
  @Override
  public final void unload(GL10 gl)
  {
    // clear the screen before drawing anything
    clearScreen(gl);
    
    // set up an orthogonal projection of 185 x 146 units
    gl.glMatrixMode(GL10.GL_PROJECTION);
    gl.glLoadIdentity();
    GlUtils.setOrtho(
      gl,
      GameSession.getGameContext().getRenderer(), 
      185.0F, 
      146.0F);

    gl.glMatrixMode(GL10.GL_MODELVIEW);
    gl.glLoadIdentity();
    gl.glPushMatrix();

    // enable texturing
    gl.glEnable(GL10.GL_TEXTURE_2D);
    gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
    gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
    gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    
    // draw the tank contents first
    GameSession.getRenderer().getLock().lock();
    TankRenderer.drawBackground(gl, m_aquarium, GameSession.getGameContext());
    GameSession.getRenderer().getLock().unlock();
    BackgroundRenderer.drawQuad(gl, m_aquarium, GameSession.getGameContext());

    // then blend the overlay texture on top
    gl.glEnable(GL10.GL_BLEND);
    // With source alpha against one, the overlay's colour, weighted by its alpha, is added onto
    // the tank.
    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
    gl.glBindTexture(
      GL10.GL_TEXTURE_2D, 
      GameSession.getGameContext().getRenderer().getSpriteBatch().getPngTexture(
        gl, 
        TextureIds.splashTextureId, 
        GameSession.getGameContext()).getTextureId());      
    // The component counts of 2 and 3 must match how the two static buffers were filled.
    gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
    gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, texCoordBuffer);
    // Four strip vertices form the two triangles of the full-size quad.
    gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);      
    gl.glPopMatrix();
   
    // turn off texturing
    gl.glDisable(GL10.GL_BLEND);
    // Client states, blending and texturing are switched off again so later drawing starts clean.
    gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    gl.glDisable(GL10.GL_TEXTURE_2D);
  }
}
