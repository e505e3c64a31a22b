/*
 * Owns the live particles and guards every access to the list with one fair lock. draw advances a
 * shared wobble phase, updates each particle, drops those whose update returns false and then
 * draws the rest. spawn adds new particles up to a fixed cap.
 */
package com.ralmeto.android.fishfarm.opengl.particles;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.opengles.GL10;

public final class ParticleSystem {

    /**
     * Read and written only while lock is held.
     */
    ArrayList<Particle> particles;

    ReentrantLock lock;
    /**
     * Wobble phase passed to every update, kept in [0, 2π).
     */
    float time;

    public ParticleSystem() {
        particles = new ArrayList<Particle>();
        // Fair mode hands the lock to the longest-waiting thread.
        lock = new ReentrantLock(true);
        time = 0;
    }

    /**
     * Returns null when there are no particles; on equal distances the first particle in list
     * order is kept.
     */
    public Particle findNearest(float[] position) {
        lock.lock();
        try {
            Particle nearest = null;
            float distance = Float.MAX_VALUE;
            for (Particle particle : particles) {
                float current = particle.distanceTo(position);
                if (current < distance) {
                    distance = current;
                    nearest = particle;
                }
            }
            return nearest;
        } finally {
            lock.unlock();
        }
    }

    public void clear() {
        lock.lock();
        try {
            particles.clear();
        } finally {
            lock.unlock();
        }
    }

    public void remove(Particle particle) {
        lock.lock();
        try {
            particles.remove(particle);
        } finally {
            lock.unlock();
        }
    }

    public void draw(GL10 gl, float frameDelta) {
        lock.lock();
        try {

            time += frameDelta;
            // The phase feeds sin and cos, so wrapping it does not change the motion; e.g. 6.5
            // becomes about 0.217.
            time = time % (2.0f * (float) Math.PI);
            if (particles.size() != 0) {
                // only surviving particles advance the index
                int index = 0;
                // Removals are collected and applied after the loop, because removing from an
                // ArrayList while iterating it throws ConcurrentModificationException.
                ArrayList<Particle> removal = null;
                for (Particle particle : particles) {
                    if (!particle.update(frameDelta, time, index)) {
                        if (removal == null) {
                            removal = new ArrayList<Particle>();
                        }
                        removal.add(particle);
                        continue;
                    }
                    index++;
                }
                if (removal != null) {
                    particles.removeAll(removal);
                }
            }
            // Only survivors are drawn, including particles resting on the floor.
            for (Particle particle : particles) {
                particle.draw(gl);
            }
        } finally {
            lock.unlock();
        }
    }

    public boolean spawn(float x, float z, boolean big) {
        lock.lock();
        try {
            // Refuses only when more than 30 exist, so the list can reach 31 particles.
            if (particles.size() > 30) {
                return false;
            }
            Particle particle = Particle
                .create(x, z, big);
            particles.add(particle);
        } finally {
            lock.unlock();
        }

        // true means a particle was created and added.
        return true;
    }

}
