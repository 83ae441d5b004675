/*
 * Stand-in for a sound card: an ALSA plugin PCM that takes every sample and plays nothing, at the
 * pace of a card's clock. Its position moves with the monotonic clock from start, so writes wait
 * for room as they would on a card, and an empty buffer is an underrun. Flush, stop and close are
 * immediate. Used through stubs/asound.conf; built by the test build (pom.xml, see README).
 */
#include <alsa/asoundlib.h>
#include <alsa/pcm_external.h>
#include <stdint.h>
#include <sys/timerfd.h>
#include <time.h>
#include <unistd.h>

typedef struct {
	snd_pcm_ioplug_t io;
	struct timespec start;		/* when the clock last started */
	snd_pcm_uframes_t played;	/* frames played before that */
	int running;
} pacer_t;

static snd_pcm_uframes_t played(pacer_t *p)
{
	struct timespec now;

	if (!p->running)
		return p->played;
	clock_gettime(CLOCK_MONOTONIC, &now);
	return p->played + (snd_pcm_uframes_t)(((now.tv_sec - p->start.tv_sec)
		+ (now.tv_nsec - p->start.tv_nsec) / 1e9) * p->io.rate);
}

/* The poll descriptor ticks once a period while the clock runs. */
static void tick(pacer_t *p, int on)
{
	long ns = on ? (long)(p->io.period_size * 1e9 / p->io.rate) : 0;
	struct itimerspec t = { { ns / 1000000000, ns % 1000000000 }, { ns / 1000000000, ns % 1000000000 } };

	timerfd_settime(p->io.poll_fd, 0, &t, NULL);
}

static int pacer_start(snd_pcm_ioplug_t *io)
{
	pacer_t *p = io->private_data;

	clock_gettime(CLOCK_MONOTONIC, &p->start);
	p->running = 1;
	tick(p, 1);
	return 0;
}

static int pacer_stop(snd_pcm_ioplug_t *io)
{
	pacer_t *p = io->private_data;

	p->played = played(p);
	p->running = 0;
	tick(p, 0);
	return 0;
}

static int pacer_pause(snd_pcm_ioplug_t *io, int enable)
{
	return enable ? pacer_stop(io) : pacer_start(io);
}

static int pacer_prepare(snd_pcm_ioplug_t *io)
{
	pacer_t *p = io->private_data;

	pacer_stop(io);
	p->played = 0;
	return 0;
}

static snd_pcm_sframes_t pacer_pointer(snd_pcm_ioplug_t *io)
{
	snd_pcm_uframes_t pos = played(io->private_data);

	if (pos > io->appl_ptr) {
		if (io->state != SND_PCM_STATE_DRAINING)
			return -EPIPE;
		pos = io->appl_ptr;
	}
	return pos % io->buffer_size;
}

static snd_pcm_sframes_t pacer_transfer(snd_pcm_ioplug_t *io, const snd_pcm_channel_area_t *areas,
					snd_pcm_uframes_t offset, snd_pcm_uframes_t size)
{
	return size;
}

static int pacer_poll_revents(snd_pcm_ioplug_t *io, struct pollfd *pfd, unsigned int nfds,
			      unsigned short *revents)
{
	uint64_t ticks;
	snd_pcm_sframes_t avail;

	/* Reading clears the timer's ticks; between ticks there is nothing to read. */
	read(io->poll_fd, &ticks, sizeof(ticks));
	avail = snd_pcm_avail_update(io->pcm);
	*revents = avail < 0 ? POLLERR : (snd_pcm_uframes_t)avail >= io->period_size ? POLLOUT : 0;
	return 0;
}

static int pacer_close(snd_pcm_ioplug_t *io)
{
	close(io->poll_fd);
	free(io->private_data);
	return 0;
}

static const snd_pcm_ioplug_callback_t callbacks = {
	.start = pacer_start,
	.stop = pacer_stop,
	.pause = pacer_pause,
	.prepare = pacer_prepare,
	.pointer = pacer_pointer,
	.transfer = pacer_transfer,
	.poll_revents = pacer_poll_revents,
	.close = pacer_close,
};

SND_PCM_PLUGIN_DEFINE_FUNC(pacer)
{
	static const unsigned int access[] = { SND_PCM_ACCESS_RW_INTERLEAVED };
	static const unsigned int formats[] = { SND_PCM_FORMAT_U8, SND_PCM_FORMAT_S8, SND_PCM_FORMAT_S16_LE,
		SND_PCM_FORMAT_S16_BE, SND_PCM_FORMAT_S24_3LE, SND_PCM_FORMAT_S32_LE, SND_PCM_FORMAT_FLOAT_LE };
	pacer_t *p;
	int err;

	if (stream != SND_PCM_STREAM_PLAYBACK)
		return -EINVAL;
	p = calloc(1, sizeof(*p));
	if (!p)
		return -ENOMEM;
	p->io.version = SND_PCM_IOPLUG_VERSION;
	p->io.name = "Sound card stand-in";
	p->io.callback = &callbacks;
	p->io.private_data = p;
	p->io.poll_fd = timerfd_create(CLOCK_MONOTONIC, TFD_NONBLOCK | TFD_CLOEXEC);
	p->io.poll_events = POLLIN;
	err = snd_pcm_ioplug_create(&p->io, name, stream, mode);
	if (err < 0) {
		close(p->io.poll_fd);
		free(p);
		return err;
	}
	snd_pcm_ioplug_set_param_list(&p->io, SND_PCM_IOPLUG_HW_ACCESS, 1, access);
	snd_pcm_ioplug_set_param_list(&p->io, SND_PCM_IOPLUG_HW_FORMAT, sizeof(formats) / sizeof(*formats), formats);
	snd_pcm_ioplug_set_param_minmax(&p->io, SND_PCM_IOPLUG_HW_CHANNELS, 1, 8);
	snd_pcm_ioplug_set_param_minmax(&p->io, SND_PCM_IOPLUG_HW_RATE, 4000, 192000);
	snd_pcm_ioplug_set_param_minmax(&p->io, SND_PCM_IOPLUG_HW_PERIODS, 2, 64);
	snd_pcm_ioplug_set_param_minmax(&p->io, SND_PCM_IOPLUG_HW_BUFFER_BYTES, 256, 4 * 1024 * 1024);
	*pcmp = p->io.pcm;
	return 0;
}

SND_PCM_PLUGIN_SYMBOL(pacer);
